/*
 * Binds the include_answered_by layout, a LinearLayout root with a text view and an image view,
 * exposing both as typed fields. inflate builds the tree and delegates to bind, and bind can also
 * wrap a tree that already exists. The text view is looked up first, then the image, and either
 * both are found or an exception names the first missing ID.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class IncludeAnsweredByBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionAnsweredBy;

  /**
   * The view under question_author_photo must be an ImageView or a subclass; any other type throws
   * ClassCastException during bind.
   */
  @NonNull
  public final ImageView questionAuthorPhoto;

  private IncludeAnsweredByBinding(@NonNull LinearLayout rootView,
      @NonNull TextView questionAnsweredBy, @NonNull ImageView questionAuthorPhoto) {
    this.rootView = rootView;
    this.questionAnsweredBy = questionAnsweredBy;
    this.questionAuthorPhoto = questionAuthorPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAnsweredByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAnsweredByBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's LinearLayout; attaching, when asked for, is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_answered_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAnsweredByBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.question_answered_by;
      TextView questionAnsweredBy = rootView.findViewById(id);
      if (questionAnsweredBy == null) {
        break missingId;
      }

      id = R.id.question_author_photo;
      ImageView questionAuthorPhoto = rootView.findViewById(id);
      if (questionAuthorPhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is checked only after both children have been
      // found.
      return new IncludeAnsweredByBinding((LinearLayout) rootView, questionAnsweredBy,
          questionAuthorPhoto);
    }
    // When both IDs are absent, only question_answered_by is named, because its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
