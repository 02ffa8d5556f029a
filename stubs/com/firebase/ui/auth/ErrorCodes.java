// Stand-in for FirebaseUI's ErrorCodes (the stand-in sign-in screen reports no errors).
package com.firebase.ui.auth;

public final class ErrorCodes {
    public static final int NO_NETWORK = 1;

    private ErrorCodes() {
    }
}
