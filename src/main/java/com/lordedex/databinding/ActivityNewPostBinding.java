/*
 * Binds R.layout.activity_new_post, whose root is a ViewFlipper, and exposes it both as the root
 * and as container. bind does no child lookups: it only checks that the root is non-null and casts
 * it, so no missing-ID error can occur.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ActivityNewPostBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ViewFlipper container;

  private ActivityNewPostBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPostBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ViewFlipper.
    ViewFlipper container = (ViewFlipper) rootView;

    return new ActivityNewPostBinding((ViewFlipper) rootView, container);
  }
}
