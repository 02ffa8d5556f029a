/*
 * Binds sign_in_user_layout, a RelativeLayout root containing a back ImageView, continue and skip
 * Buttons, an icon ImageView, and message, sub_title and title TextViews. Both inflate overloads
 * create the tree and delegate to bind. bind resolves the seven children one at a time in a fixed
 * order and builds the holder only when all are present. A missing child stops the sequence and is
 * reported by the resource name of the id recorded just before its lookup.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class SignInUserLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private SignInUserLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull Button continueButton, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull Button skipButton, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.continueButton = continueButton;
    this.icon = icon;
    this.message = message;
    this.skipButton = skipButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. When attachToParent is true, the root is added to parent right
    // after, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.sign_in_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInUserLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed check share the single throw after it, and id carries
    // the failing id out of the block.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(R.id.continue_button);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      // Example: if continue_button, icon and message are found but skip_button is not, id holds
      // R.id.skip_button at the break, and sub_title and title are never looked up.
      id = R.id.skip_button;
      Button skipButton = rootView.findViewById(R.id.skip_button);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(R.id.sub_title);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all seven lookups; a root of another type
      // throws ClassCastException here.
      return new SignInUserLayoutBinding((RelativeLayout) rootView, back, continueButton, icon,
          message, skipButton, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
