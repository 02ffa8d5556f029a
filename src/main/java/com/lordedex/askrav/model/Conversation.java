/*
 * One message in a question's discussion, stored as a map value inside a Question, with public
 * snake_case fields that match the document keys. The timestamp stays null on the client and is
 * filled by the server on write through @ServerTimestamp, and the empty constructor is needed for
 * Firestore deserialization.
 */
package com.lordedex.askrav.model;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.ServerTimestamp;

public class Conversation {

    public String uid;
    public int type;
    public int message_type;
    public String name;
    public String message;
    public boolean display_public = false;

    public static final String FIELD_TIMESTAMP = "timestamp";
    @ServerTimestamp
    private Timestamp timestamp;

    public Conversation() {
    }

    public Conversation(String uid, int type, int message_type, String name, String message) {
        this.uid = uid;
        this.type = type;
        this.message_type = message_type;
        this.name = name;
        this.message = message;
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
}
