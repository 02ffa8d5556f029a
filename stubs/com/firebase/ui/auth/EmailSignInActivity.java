// Stand-in for FirebaseUI's email sign-in screens: an email and a name sign in whoever enters them.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;

public class EmailSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText email = new EditText(this);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EditText name = new EditText(this);
        name.setHint("Name");
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            if (email.getText().toString().trim().isEmpty()) {
                email.setError("Required");
                return;
            }
            // Any non-blank email signs in here without a password, unlike FirebaseUI's email
            // flow, which asks for one.
            boolean newUser = FirebaseAuth.getInstance().signInWithEmail(email.getText().toString(), name.getText().toString());
            setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_NEW_USER, newUser));
            finish();
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(email);
        layout.addView(name);
        layout.addView(signIn);
        setContentView(layout);
    }
}
