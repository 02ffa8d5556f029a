/*
 * Holds typed references to the views of the passwordless sign-in layout so callers reach each
 * widget without repeated lookups. Callers get an instance from either inflate overload, which
 * builds the view tree and hands it to bind, or from bind called directly on a tree that already
 * exists. bind resolves all ten child views and throws if any one is absent, so every public field
 * is non-null once an instance exists. The fields are final, so an instance keeps pointing at the
 * same views for as long as it is held.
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

public final class ActivityPasswordlessBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a tree with any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText fieldEmail;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout passwordlessButtons;

  @NonNull
  public final LinearLayout passwordlessFields;

  @NonNull
  public final Button passwordlessSendEmailButton;

  @NonNull
  public final Button passwordlessSignInButton;

  @NonNull
  public final LinearLayout signedInButtons;

  @NonNull
  public final TextView status;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after checking
   * every reference for null.
   */
  private ActivityPasswordlessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button doneButton, @NonNull EditText fieldEmail, @NonNull ImageView icon,
      @NonNull LinearLayout passwordlessButtons, @NonNull LinearLayout passwordlessFields,
      @NonNull Button passwordlessSendEmailButton, @NonNull Button passwordlessSignInButton,
      @NonNull LinearLayout signedInButtons, @NonNull TextView status) {
    this.rootView = rootView;
    this.back = back;
    this.doneButton = doneButton;
    this.fieldEmail = fieldEmail;
    this.icon = icon;
    this.passwordlessButtons = passwordlessButtons;
    this.passwordlessFields = passwordlessFields;
    this.passwordlessSendEmailButton = passwordlessSendEmailButton;
    this.passwordlessSignInButton = passwordlessSignInButton;
    this.signedInButtons = signedInButtons;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordlessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, so the inflated tree is left detached and
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root. A parent, when given, still supplies layout params. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_passwordless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordlessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so on a break id holds the first id that
    // findViewById could not find. The lookups run in the order shown and stop at the first miss.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.field_email;
      EditText fieldEmail = rootView.findViewById(id);
      if (fieldEmail == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.passwordless_buttons;
      LinearLayout passwordlessButtons = rootView.findViewById(id);
      if (passwordlessButtons == null) {
        break missingId;
      }

      id = R.id.passwordless_fields;
      LinearLayout passwordlessFields = rootView.findViewById(id);
      if (passwordlessFields == null) {
        break missingId;
      }

      id = R.id.passwordless_send_email_button;
      Button passwordlessSendEmailButton = rootView.findViewById(id);
      if (passwordlessSendEmailButton == null) {
        break missingId;
      }

      id = R.id.passwordless_sign_in_button;
      Button passwordlessSignInButton = rootView.findViewById(id);
      if (passwordlessSignInButton == null) {
        break missingId;
      }

      id = R.id.signed_in_buttons;
      LinearLayout signedInButtons = rootView.findViewById(id);
      if (signedInButtons == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new ActivityPasswordlessBinding((RelativeLayout) rootView, back, doneButton,
          fieldEmail, icon, passwordlessButtons, passwordlessFields, passwordlessSendEmailButton,
          passwordlessSignInButton, signedInButtons, status);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
