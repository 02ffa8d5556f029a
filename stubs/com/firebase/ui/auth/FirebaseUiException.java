// Stand-in for FirebaseUI's FirebaseUiException.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    /**
     * getMessage stays null here, unlike FirebaseUI, which sets a message from the code.
     */
    public FirebaseUiException(int code) {
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
