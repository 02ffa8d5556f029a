/*
 * Binds the obnolix_item layout, whose FrameLayout root also serves as cardlistItem and holds one
 * TextView under the platform id android.R.id.text1. Both inflate overloads lead to bind, which
 * looks the child up and throws if it is absent; otherwise it wraps the views in a holder of final
 * references.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ObnolixItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind casts the root to FrameLayout and stores it under both
   * fields.
   */
  @NonNull
  public final FrameLayout cardlistItem;

  @NonNull
  public final TextView text1;

  private ObnolixItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardlistItem,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.cardlistItem = cardlistItem;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObnolixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObnolixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the view.
    // Attaching is done below, and that needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.obnolix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObnolixItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view message.
      FrameLayout cardlistItem = (FrameLayout) rootView;

      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      return new ObnolixItemBinding((FrameLayout) rootView, cardlistItem, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
