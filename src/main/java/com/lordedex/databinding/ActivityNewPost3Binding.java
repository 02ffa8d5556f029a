/*
 * Binds R.layout.activity_new_post_3 to a contact button, an error text view and an icon under a
 * RelativeLayout root. inflate loads the layout and calls bind. bind resolves the three IDs in
 * order and throws with the first missing one's resource name, so a returned instance never holds
 * a null view.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ActivityNewPost3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton contactUs;

  @NonNull
  public final TextView error;

  @NonNull
  public final ImageView icon;

  private ActivityNewPost3Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton contactUs, @NonNull TextView error, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.error = error;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPost3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPost3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and addView below does so only on request. That call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_new_post_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPost3Binding bind(@NonNull View rootView) {
    int id;
    // Example: with contact_us present and error absent, the break leaves id equal to R.id.error,
    // and icon is never looked up.
    missingId: {
      id = R.id.contact_us;
      AppCompatButton contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      // Only this root's subtree is searched, so other layouts using the same icon ID do not
      // interfere.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails with ClassCastException here, after the ID
      // checks.
      return new ActivityNewPost3Binding((RelativeLayout) rootView, contactUs, error, icon);
    }
    // Only a break reaches this line. It reports the resource name of the ID stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
