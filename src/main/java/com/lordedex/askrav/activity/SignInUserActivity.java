/*
 * Runs an email sign-in through FirebaseUI Auth, logs a sign-up or login analytics event, and
 * reports the outcome to the caller as an activity result. The continue button starts the flow,
 * and the answer comes back to onActivityResult under RC_SIGN_IN. The back button, skip button,
 * system back key, a backed-out flow and the error dialog's exit option all end in cancel. Cancel
 * returns RESULT_CANCELED with a reason string under CANCEL_REASON_EXTRA.
 */
package com.lordedex.askrav.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordedex.R;
import com.lordedex.app.LocalizationActivity;

import java.util.Collections;

public class SignInUserActivity extends LocalizationActivity {


    /**
     * Intent key read in onCreate; its value goes into the "method" parameter of the logged
     * analytics event.
     */
    public static final String METHOD_EXTRA = "METHOD_EXTRA";
    /**
     * Result-intent key holding a short reason, such as "Skip", whenever the activity finishes
     * cancelled.
     */
    public static final String CANCEL_REASON_EXTRA = "CANCEL_REASON_EXTRA";


    /**
     * Lets onActivityResult tell the FirebaseUI result apart from any other request code, which is
     * ignored.
     */
    private static final int RC_SIGN_IN = 9001;

    private FirebaseAnalytics mFirebaseAnalytics;
    private String mMethod = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Becomes null if the launching intent carries no METHOD_EXTRA, and the analytics bundle
        // then gets a null method.
        mMethod = getIntent().getStringExtra(METHOD_EXTRA);
        setContentView(R.layout.sign_in_user_layout);


        findViewById(R.id.continue_button).setOnClickListener((view) -> {
            startSignIn();
        });

        findViewById(R.id.back).setOnClickListener((view) -> {
            cancel("Back");
        });

        findViewById(R.id.skip_button).setOnClickListener((view) -> {
            cancel("Skip");
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(intent);

            if (resultCode == RESULT_OK) {
                // Successfully signed in
                if (response != null) {
                    Bundle bundle = new Bundle();

                    bundle.putString("method", mMethod);
                    // FirebaseUI marks accounts created in this flow as new, so a first sign-in is
                    // logged as "sign_up" and later ones as "login".
                    if (response.isNewUser()) {
                        mFirebaseAnalytics.logEvent("sign_up", bundle);
                    } else mFirebaseAnalytics.logEvent("login", bundle);
                }
                Toast.makeText(this, R.string.sign_in_successful, Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            } else {
                // A non-OK result with no response means the user left the FirebaseUI screens, so
                // it counts as a cancel, not an error.
                if (response == null) {
                    cancel("User back from sign up flow");
                } else {
                    // Only NO_NETWORK gets its own message; any other error, or a response with no
                    // error, shows the generic one.
                    if (response.getError() != null && response.getError().getErrorCode() == ErrorCodes.NO_NETWORK) {
                        showSignInErrorDialog(R.string.message_no_network);
                    } else {
                        showSignInErrorDialog(R.string.error_occurred);
                    }
                }
            }
        }
    }


    private void showSignInErrorDialog(@StringRes int message) {
        // The dialog cannot be dismissed, so the user must retry, which relaunches the flow, or
        // exit, which cancels using the shown message text as the reason.
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.title_sign_in_error).setMessage(message).setCancelable(false).setPositiveButton(R.string.option_retry, (dialog, which) -> {
            startSignIn();
        }).setNegativeButton(R.string.option_exit, (dialog, which) -> {
            cancel(getString(message));
        });

        builder.create().show();
    }

    private void startSignIn() {

        // Email/password is the only provider offered, and Smart Lock credential saving is turned
        // off.
        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().setAvailableProviders(Collections.singletonList(new AuthUI.IdpConfig.EmailBuilder().build())).setIsSmartLockEnabled(false).build(), RC_SIGN_IN);

    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish so system back also returns a cancel reason to the caller.
        cancel("onBackPressed");
    }

    private void cancel(String reason) {
        setResult(Activity.RESULT_CANCELED, new Intent().putExtra(CANCEL_REASON_EXTRA, reason));
        finish();
    }

}
