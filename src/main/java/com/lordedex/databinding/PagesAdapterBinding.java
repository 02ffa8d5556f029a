/*
 * Wraps the pages_adapter layout, whose root is itself a PagesViewPager, and exposes that root
 * twice: through getRoot and through the pagesViewPager field. No child lookups are made, so bind
 * only checks for null and casts.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;
import com.lordedex.lib.PagesViewPager;

public final class PagesAdapterBinding implements ViewBinding {
  @NonNull
  private final PagesViewPager rootView;

  @NonNull
  public final PagesViewPager pagesViewPager;

  private PagesAdapterBinding(@NonNull PagesViewPager rootView,
      @NonNull PagesViewPager pagesViewPager) {
    this.rootView = rootView;
    this.pagesViewPager = pagesViewPager;
  }

  @Override
  @NonNull
  public PagesViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the root is then added to it
    // directly.
    View root = inflater.inflate(R.layout.pages_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagesAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same object, so anything done through pagesViewPager acts on
    // the view getRoot returns.
    PagesViewPager pagesViewPager = (PagesViewPager) rootView;

    return new PagesAdapterBinding((PagesViewPager) rootView, pagesViewPager);
  }
}
