/*
 * Input helpers: regex checks for names and emails, building a full phone number from a
 * country-code label and the typed number, and a Firebase connection listener that shows a
 * snackbar when the client goes offline. The widget overloads forward to overloads that take
 * strings or screen sizes.
 */
package com.lordedex.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lordedex.R;

import java.util.regex.Pattern;

import org.apache.commons.validator.routines.EmailValidator;

public class ValidationHelper {
    /**
     * Matches two to twenty Latin or Hebrew letters and nothing else.
     */
    public static Pattern NAME = Pattern.compile("^[a-zA-Z\u05d0-\u05ea]{2,20}$", Pattern.CASE_INSENSITIVE);

    /**
     * A coarse filter of 4 to 40 characters drawn from letters, digits, _ @ . and -. isEmailValid
     * also requires the commons-validator format check.
     */
    private static Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9_@.-]{4,40}$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Supplies the whole screen's pixel size, taken from system resources, to the full overload.
     */
    public static boolean checkPhone(Activity activity, EditText etPhoneNumber, TextView tvCountryCode) {
        return checkPhone(activity, etPhoneNumber, tvCountryCode,
                Resources.getSystem().getDisplayMetrics().heightPixels,
                Resources.getSystem().getDisplayMetrics().widthPixels);
    }

    public static boolean checkPhone(Activity activity, EditText etPhoneNumber, TextView tvCountryCode, int heightPixels, int widthPixels) {
        return false;
    }

    public static String getUserPhone(EditText etPhoneNumber, TextView tvCountryCode) {
        return getUserPhone(etPhoneNumber.getText().toString(), tvCountryCode.getText().toString());
    }

    /**
     * Strips two leading characters and one trailing character from the label, so "(+12)" becomes
     * "12", and drops one leading 0, so "0501234567" with it yields "12501234567". A label shorter
     * than three characters or an empty number throws StringIndexOutOfBoundsException.
     */
    public static String getUserPhone(String phoneInput, String countryCode) {
        countryCode = countryCode.substring(2, countryCode.length() - 1);
        if (phoneInput.substring(0, 1).equals("0")) {
            phoneInput = phoneInput.substring(1, phoneInput.length());
        }
        return countryCode + phoneInput;
    }
    
    public static boolean isEmailValid(String email){
       return EMAIL.matcher(email).matches() && EmailValidator.getInstance().isValid(email);
    }

    public static void registerNetworkChanges(View snackbarView) {
        // ".info/connected" is the Firebase path that reports whether this client is connected;
        // the listener runs on every change.
        DatabaseReference myConnectionsRef = FirebaseDatabase.getInstance().getReference(".info/connected");

        myConnectionsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean connected = snapshot.getValue(Boolean.class);
                if (connected) {
                    System.out.println("connected");
                } else {
                    // The snackbar is posted 400 ms later on the view, and its retry action only
                    // writes a log line.
                    snackbarView.postDelayed(()->Snackbar
                            .make(snackbarView, R.string.network_eror , Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, view -> {
                                Log.d("Network error", "Retry");
                            })
                            .setActionTextColor(ContextCompat.getColor(snackbarView.getContext(), R.color.gold))
                            .show(), 400);
                    System.out.println("not connected");
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                System.err.println("Listener was cancelled");
            }
        });
    }



}
