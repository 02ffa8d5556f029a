/*
 * Binds a layout with a LinearLayout root, a Button and a TextView found by id. Both inflate
 * overloads feed the new view into bind, which can also wrap a hierarchy the caller already has.
 * bind checks button_ok first, then deep_link_text, and throws naming the first one missing, so
 * the returned binding's final fields are non-null.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class DeepLinkActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView deepLinkText;

  private DeepLinkActivityBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull TextView deepLinkText) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.deepLinkText = deepLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepLinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; attachToRoot is false, so the result is the layout
    // root.
    View root = inflater.inflate(R.layout.deep_link_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepLinkActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because button_ok is checked first, a layout missing both views reports button_ok.
      id = R.id.button_ok;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.deep_link_text;
      TextView deepLinkText = rootView.findViewById(id);
      if (deepLinkText == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so it only runs on a root containing both
      // ids.
      return new DeepLinkActivityBinding((LinearLayout) rootView, buttonOk, deepLinkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
