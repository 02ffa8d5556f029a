/*
 * Binds the prayer_item layout: a FrameLayout root, also exposed as cardlistItem, with one
 * TextView under the platform id android.R.id.text1. Either inflate overload ends in bind, which
 * returns the holder or throws naming the absent id.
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

public final class PrayerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root: both fields refer to the one FrameLayout passed to bind.
   */
  @NonNull
  public final FrameLayout cardlistItem;

  @NonNull
  public final TextView text1;

  private PrayerItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardlistItem,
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
  public static PrayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying layout params. attachToParent then
    // adds it, so a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.prayer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrayerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout cardlistItem = (FrameLayout) rootView;

      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(android.R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      return new PrayerItemBinding((FrameLayout) rootView, cardlistItem, text1);
    }
    // getResourceName turns the platform id into a name in the android package, so the message
    // ends with android:id/text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
