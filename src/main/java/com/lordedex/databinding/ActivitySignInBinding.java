/*
 * Binds the sign-in layout: five text inputs (access code, description, email, name, password),
 * sign-in and sign-up buttons, two LinearLayout groups, an icon and a text view. Callers use
 * inflate to create the tree and bind it in one step, or call bind on a tree inflated elsewhere.
 * Either way bind resolves all eleven children and throws, before building anything, if one is
 * missing. The root is kept privately and exposed only through getRoot, typed as RelativeLayout.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout when constructing, so a tree with another
   * root type throws ClassCastException after all lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accessCode;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final Button buttonSignUp;

  @NonNull
  public final EditText fieldDescription;

  @NonNull
  public final EditText fieldEmail;

  @NonNull
  public final EditText fieldName;

  @NonNull
  public final EditText fieldPassword;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutEmailPassword;

  @NonNull
  public final TextView text;

  /**
   * Private constructor; only bind calls it, after checking all eleven references for null.
   */
  private ActivitySignInBinding(@NonNull RelativeLayout rootView, @NonNull EditText accessCode,
      @NonNull Button buttonSignIn, @NonNull Button buttonSignUp, @NonNull EditText fieldDescription,
      @NonNull EditText fieldEmail, @NonNull EditText fieldName, @NonNull EditText fieldPassword,
      @NonNull ImageView icon, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutEmailPassword, @NonNull TextView text) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.buttonSignIn = buttonSignIn;
    this.buttonSignUp = buttonSignUp;
    this.fieldDescription = fieldDescription;
    this.fieldEmail = fieldEmail;
    this.fieldName = fieldName;
    this.fieldPassword = fieldPassword;
    this.icon = icon;
    this.layoutButtons = layoutButtons;
    this.layoutEmailPassword = layoutEmailPassword;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a tree with no parent and no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root itself, which bind then casts. A
    // non-null parent here only supplies layout params.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // Attaching is a separate addView call so that the returned view stays the layout root. A true
    // flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first miss ends the block, so only one missing id is
    // reported even when several views are absent.
    missingId: {
      id = R.id.access_code;
      EditText accessCode = rootView.findViewById(id);
      if (accessCode == null) {
        break missingId;
      }

      id = R.id.button_sign_in;
      Button buttonSignIn = rootView.findViewById(id);
      if (buttonSignIn == null) {
        break missingId;
      }

      id = R.id.button_sign_up;
      Button buttonSignUp = rootView.findViewById(id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.field_description;
      EditText fieldDescription = rootView.findViewById(id);
      if (fieldDescription == null) {
        break missingId;
      }

      id = R.id.field_email;
      EditText fieldEmail = rootView.findViewById(id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.field_name;
      EditText fieldName = rootView.findViewById(id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.field_password;
      EditText fieldPassword = rootView.findViewById(id);
      if (fieldPassword == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layout_email_password;
      LinearLayout layoutEmailPassword = rootView.findViewById(id);
      if (layoutEmailPassword == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ActivitySignInBinding((RelativeLayout) rootView, accessCode, buttonSignIn,
          buttonSignUp, fieldDescription, fieldEmail, fieldName, fieldPassword, icon, layoutButtons,
          layoutEmailPassword, text);
    }
    // Turns the int id left by the failed lookup into its resource name for the message. The
    // method never returns a binding that has a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
