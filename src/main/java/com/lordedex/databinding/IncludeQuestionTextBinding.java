/*
 * Binds the include_question_text layout, a LinearLayout root containing two TextViews exposed as
 * questionBody and questionTitle. inflate and bind share one path: bind does the lookups and
 * throws on the first ID it cannot find.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class IncludeQuestionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both text fields are plain TextView, so any TextView subclass found under these IDs is
   * accepted.
   */
  @NonNull
  public final TextView questionBody;

  @NonNull
  public final TextView questionTitle;

  private IncludeQuestionTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionBody, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.questionBody = questionBody;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own view; parent, if given, only supplies
    // layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.include_question_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestionTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // question_body is checked before question_title, so the body's ID is the one reported when
    // both are missing.
    missingId: {
      id = R.id.question_body;
      TextView questionBody = rootView.findViewById(id);
      if (questionBody == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeQuestionTextBinding((LinearLayout) rootView, questionBody, questionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
