/*
 * Binds the questions_fragment layout, whose FrameLayout root contains a RecyclerView, a
 * MaterialProgressBar and a NestedScrollView named viewEmpty. Each inflate overload creates the
 * tree and passes its root to bind. bind looks the three children up in order, and a null result
 * at any step jumps to a shared error path. That path builds the exception message from the id
 * recorded just before the failing step. Only when all three are found does bind cast the root and
 * build the holder.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class QuestionsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerQuestions;

  @NonNull
  public final MaterialProgressBar topProgressBar;

  @NonNull
  public final NestedScrollView viewEmpty;

  private QuestionsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerQuestions, @NonNull MaterialProgressBar topProgressBar,
      @NonNull NestedScrollView viewEmpty) {
    this.rootView = rootView;
    this.recyclerQuestions = recyclerQuestions;
    this.topProgressBar = topProgressBar;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, if given, only shapes the layout params; adding the view to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.questions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerQuestions;
      RecyclerView recyclerQuestions = rootView.findViewById(R.id.recyclerQuestions);
      if (recyclerQuestions == null) {
        break missingId;
      }

      // If top_progress_bar is missing, recyclerQuestions has already been found and is simply
      // dropped when the break leaves the block.
      id = R.id.top_progress_bar;
      MaterialProgressBar topProgressBar = rootView.findViewById(R.id.top_progress_bar);
      if (topProgressBar == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      NestedScrollView viewEmpty = rootView.findViewById(R.id.viewEmpty);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a FrameLayout surfaces as
      // ClassCastException after every child is present.
      return new QuestionsFragmentBinding((FrameLayout) rootView, recyclerQuestions,
          topProgressBar, viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
