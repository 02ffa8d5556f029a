/*
 * Wraps the one_picker_layout root as a LinearLayout and looks up no children, so getRoot is its
 * only accessor.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class OnePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private OnePickerLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because the root is added to it by
    // addView rather than by the inflater.
    View root = inflater.inflate(R.layout.one_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnePickerLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView". A non-null root that is
    // not a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OnePickerLayoutBinding((LinearLayout) rootView);
  }
}
