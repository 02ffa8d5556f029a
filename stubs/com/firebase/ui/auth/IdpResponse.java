// Stand-in for FirebaseUI's IdpResponse: what the stand-in sign-in screen returns.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    static final String EXTRA_NEW_USER = "extra_idp_response_new_user";

    private final boolean newUser;

    private IdpResponse(boolean newUser) {
        this.newUser = newUser;
    }

    /** Null when the screen was left without signing in. */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_NEW_USER)) {
            return null;
        }
        return new IdpResponse(resultIntent.getBooleanExtra(EXTRA_NEW_USER, false));
    }

    public boolean isNewUser() {
        return newUser;
    }

    /** The stand-in screen never fails. */
    public FirebaseUiException getError() {
        return null;
    }
}
