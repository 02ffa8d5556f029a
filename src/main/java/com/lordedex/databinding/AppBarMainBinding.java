/*
 * Binds the main app bar layout, whose root is a CoordinatorLayout, to seven typed children: an
 * AppBarLayout, a CollapsingToolbarLayout, a header ImageView, an appcompat Toolbar, two
 * FrameLayouts and a LinearLayout. Callers get an instance through inflate or bind. bind looks up
 * every child and throws if any is missing, so each public field is non-null.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lordedex.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to CoordinatorLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout hakdashaContainer;

  @NonNull
  public final AppBarLayout htabAppbar;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final ImageView htabHeader;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final FrameLayout snackbarLayout;

  @NonNull
  public final Toolbar toolbar;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout hakdashaContainer, @NonNull AppBarLayout htabAppbar,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar, @NonNull ImageView htabHeader,
      @NonNull FrameLayout mainContainer, @NonNull FrameLayout snackbarLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.hakdashaContainer = hakdashaContainer;
    this.htabAppbar = htabAppbar;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabHeader = htabHeader;
    this.mainContainer = mainContainer;
    this.snackbarLayout = snackbarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the tree is built standalone with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; the parent, when given, only shapes
    // layout params.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each result goes into a typed local. A view with the right id but another class throws
    // ClassCastException at that assignment, while a missing id breaks out with id still set to
    // it.
    missingId: {
      id = R.id.hakdasha_container;
      LinearLayout hakdashaContainer = rootView.findViewById(id);
      if (hakdashaContainer == null) {
        break missingId;
      }

      id = R.id.htab_appbar;
      AppBarLayout htabAppbar = rootView.findViewById(id);
      if (htabAppbar == null) {
        break missingId;
      }

      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = rootView.findViewById(id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.htab_header;
      ImageView htabHeader = rootView.findViewById(id);
      if (htabHeader == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.snackbar_layout;
      FrameLayout snackbarLayout = rootView.findViewById(id);
      if (snackbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views.
      return new AppBarMainBinding((CoordinatorLayout) rootView, hakdashaContainer, htabAppbar,
          htabCollapseToolbar, htabHeader, mainContainer, snackbarLayout, toolbar);
    }
    // Resolves the id that failed into its full resource name so the NullPointerException message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
