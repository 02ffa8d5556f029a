/*
 * Binds the full_screen_image_layout tree: a FrameLayout root with a back image and a PhotoView.
 * Only two IDs are looked up; the container field is the root itself, so container and getRoot()
 * return the same FrameLayout.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.lordedex.R;

public final class FullScreenImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout container;

  /**
   * Typed as the PhotoView library class, so the view under photo_view must be that class or a
   * subclass.
   */
  @NonNull
  public final PhotoView photoView;

  private FullScreenImageLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout container, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullScreenImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own top view; attaching, when
    // asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.full_screen_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullScreenImageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // No lookup and no null check: the container is the root cast to FrameLayout, so it can
      // never be reported missing, and a root of another type throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.photo_view;
      PhotoView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      return new FullScreenImageLayoutBinding((FrameLayout) rootView, back, container, photoView);
    }
    // id is R.id.back or R.id.photo_view, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
