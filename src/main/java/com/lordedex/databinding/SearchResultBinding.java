/*
 * Binds the search_result layout, a CardView root with no required children, and exposes the root
 * itself as itemQuestionContainer. Unlike the lookup-based bindings, bind here calls no
 * findViewById and so has no missing-id error path.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView.
   */
  @NonNull
  public final CardView itemQuestionContainer;

  private SearchResultBinding(@NonNull CardView rootView,
      @NonNull CardView itemQuestionContainer) {
    this.rootView = rootView;
    this.itemQuestionContainer = itemQuestionContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached only when asked. attachToParent true with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than CardView throws ClassCastException here.
    CardView itemQuestionContainer = (CardView) rootView;

    return new SearchResultBinding((CardView) rootView, itemQuestionContainer);
  }
}
