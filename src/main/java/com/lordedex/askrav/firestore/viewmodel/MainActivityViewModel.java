/*
 * Holds whether a sign-in flow is in progress, kept in a ViewModel so the flag survives
 * configuration changes such as rotation.
 */
package com.lordedex.askrav.firestore.viewmodel;

import androidx.lifecycle.ViewModel;

public class MainActivityViewModel extends ViewModel {
    private boolean mIsSigningIn = false;

    public boolean getIsSigningIn() {
        return mIsSigningIn;
    }

    public void setIsSigningIn(boolean isSigningIn) {
        mIsSigningIn = isSigningIn;
    }
}
