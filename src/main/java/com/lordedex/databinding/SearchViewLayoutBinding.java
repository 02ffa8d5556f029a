/*
 * Binds search_view_layout by inflating it straight into a parent the caller must supply, then
 * treating that parent as the root. The binding's root is therefore the parent view rather than a
 * view from the layout. bind checks five children in order (buttonClearSearch, filterBar,
 * jjsearch_view, menu and textCurrentSearch) and throws naming the first one absent. Only the
 * two-argument inflate exists, because the parent is required.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;
import com.lordedex.views.search.JJSearchView;
import com.lordedex.views.search.SearchEditText;

public final class SearchViewLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so bind accepts any view whose subtree holds the five ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonClearSearch;

  @NonNull
  public final CardView filterBar;

  @NonNull
  public final JJSearchView jjsearchView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final SearchEditText textCurrentSearch;

  private SearchViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView buttonClearSearch, @NonNull CardView filterBar,
      @NonNull JJSearchView jjsearchView, @NonNull ImageView menu,
      @NonNull SearchEditText textCurrentSearch) {
    this.rootView = rootView;
    this.buttonClearSearch = buttonClearSearch;
    this.filterBar = filterBar;
    this.jjsearchView = jjsearchView;
    this.menu = menu;
    this.textCurrentSearch = textCurrentSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check throws a NullPointerException naming parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's views to parent, so bind
    // finds them by searching parent itself.
    inflater.inflate(R.layout.search_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonClearSearch;
      ImageView buttonClearSearch = rootView.findViewById(R.id.buttonClearSearch);
      if (buttonClearSearch == null) {
        break missingId;
      }

      id = R.id.filterBar;
      CardView filterBar = rootView.findViewById(R.id.filterBar);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.jjsearch_view;
      JJSearchView jjsearchView = rootView.findViewById(R.id.jjsearch_view);
      if (jjsearchView == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(R.id.menu);
      if (menu == null) {
        break missingId;
      }

      id = R.id.textCurrentSearch;
      SearchEditText textCurrentSearch = rootView.findViewById(R.id.textCurrentSearch);
      if (textCurrentSearch == null) {
        break missingId;
      }

      return new SearchViewLayoutBinding(rootView, buttonClearSearch, filterBar, jjsearchView,
          menu, textCurrentSearch);
    }
    // Example: a tree with every view except menu breaks at the fourth lookup with id equal to
    // R.id.menu, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
