/*
 * Wraps a layout whose root is a single ImageView and exposes it through getRoot; inflate hands
 * the new view to bind, which only null-checks and casts it.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class CallToActionButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private CallToActionButtonBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CallToActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallToActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.call_to_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallToActionButtonBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null test is the only check, and it reports the parameter
    // name instead of a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    return new CallToActionButtonBinding((ImageView) rootView);
  }
}
