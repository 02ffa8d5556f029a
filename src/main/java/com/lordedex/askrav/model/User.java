/*
 * Plain user profile model, where @IgnoreExtraProperties lets deserialization skip stored keys
 * that have no matching field here instead of logging warnings.
 */
package com.lordedex.askrav.model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User {

    public String username;
    public String email;
    public String phone;
    public String description;

    public User() {
    }

    public User(String username, String email, String phone, String description) {
        this.username = username;
        this.email = email;
        this.phone = phone;
        this.description = description;
    }

}
