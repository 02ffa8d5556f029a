/*
 * Binds the signin_admin layout, a RelativeLayout root holding an EditText access_code and a
 * FloatingActionButton send_access_code. inflate builds the tree and hands its root to bind. bind
 * checks access_code, then send_access_code, and returns the holder or throws naming the first one
 * missing.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordedex.R;

public final class SigninAdminBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accessCode;

  @NonNull
  public final FloatingActionButton sendAccessCode;

  private SigninAdminBinding(@NonNull RelativeLayout rootView, @NonNull EditText accessCode,
      @NonNull FloatingActionButton sendAccessCode) {
    this.rootView = rootView;
    this.accessCode = accessCode;
    this.sendAccessCode = sendAccessCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent is applied by the addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.signin_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.access_code;
      EditText accessCode = rootView.findViewById(R.id.access_code);
      if (accessCode == null) {
        break missingId;
      }

      // Reached only once access_code was found, so a missing send_access_code gives a message
      // ending in its own resource name.
      id = R.id.send_access_code;
      FloatingActionButton sendAccessCode = rootView.findViewById(R.id.send_access_code);
      if (sendAccessCode == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after both lookups succeed.
      return new SigninAdminBinding((RelativeLayout) rootView, accessCode, sendAccessCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
