/*
 * Binds the layout R.layout.activity_main_ask_rav to typed fields for its app bar, pager, button,
 * toolbar, tabs and search views. inflate loads the layout and hands the root to bind, which
 * resolves each required child ID in a fixed order inside one labeled block. The first lookup that
 * returns null ends the block, and bind throws with that view's resource name. Only bind calls the
 * private constructor, so every field of a returned instance is non-null.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.lordedex.R;
import com.lordedex.views.RtlViewPager;
import com.lordedex.views.search.SearchView;

public final class ActivityMainAskRavBinding implements ViewBinding {
  /**
   * The inflated view itself, which bind casts to CoordinatorLayout once all ten child lookups
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RtlViewPager container;

  @NonNull
  public final FloatingActionButton fabNewQuestion;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final ImageView htabHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityMainAskRavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RtlViewPager container,
      @NonNull FloatingActionButton fabNewQuestion,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar, @NonNull ImageView htabHeader,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout searchFragment,
      @NonNull SearchView searchView, @NonNull TabLayout tabs, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.container = container;
    this.fabNewQuestion = fabNewQuestion;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabHeader = htabHeader;
    this.progressBar = progressBar;
    this.searchFragment = searchFragment;
    this.searchView = searchView;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainAskRavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainAskRavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards. When attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_main_ask_rav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainAskRavBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first
    // missing view. Example: if appbar and container are found but fab_new_question is not, the
    // break fires with id equal to R.id.fab_new_question and the exception names that entry.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.container;
      RtlViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab_new_question;
      FloatingActionButton fabNewQuestion = rootView.findViewById(id);
      if (fabNewQuestion == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_fragment;
      FrameLayout searchFragment = rootView.findViewById(id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here, not the missing-ID error.
      return new ActivityMainAskRavBinding((CoordinatorLayout) rootView, appbar, container,
          fabNewQuestion, htabCollapseToolbar, htabHeader, progressBar, searchFragment,
          searchView, tabs, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
