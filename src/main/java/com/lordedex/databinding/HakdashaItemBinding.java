/*
 * Binds the hakdasha_item layout, a LinearLayout root with an ImageSwitcher inside. bind looks up
 * only the switcher; the postContainer field is the root itself, so it and getRoot() are the same
 * object. inflate builds the tree and delegates to bind.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class HakdashaItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one view resolved by ID; an ImageSwitcher shows nothing until it has a view factory or
   * child views, and this class supplies neither.
   */
  @NonNull
  public final ImageSwitcher imageSwitcher;

  @NonNull
  public final LinearLayout postContainer;

  private HakdashaItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageSwitcher imageSwitcher, @NonNull LinearLayout postContainer) {
    this.rootView = rootView;
    this.imageSwitcher = imageSwitcher;
    this.postContainer = postContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HakdashaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HakdashaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the LinearLayout root; attachToParent true with
    // a null parent would fail at addView.
    View root = inflater.inflate(R.layout.hakdasha_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HakdashaItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.imageSwitcher;
      ImageSwitcher imageSwitcher = rootView.findViewById(id);
      if (imageSwitcher == null) {
        break missingId;
      }

      // Taken from the root by a cast, not an ID lookup, so it cannot trigger the missing-view
      // error; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout postContainer = (LinearLayout) rootView;

      return new HakdashaItemBinding((LinearLayout) rootView, imageSwitcher, postContainer);
    }
    // Only R.id.imageSwitcher can leave the block, so it is the only ID this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
