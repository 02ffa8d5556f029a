/*
 * Holds typed references to the three text views of the item_answer layout, so callers can fill an
 * answer row without repeated lookups. Either inflate overload creates the layout and passes its
 * root to bind, which finds each child by id and builds the instance. bind can also wrap a view
 * inflated elsewhere. A layout lacking any required id makes bind throw instead of returning a
 * partly filled binding.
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

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerAuthor;

  @NonNull
  public final TextView answerBody;

  @NonNull
  public final TextView answerTitle;

  private ItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView answerAuthor,
      @NonNull TextView answerBody, @NonNull TextView answerTitle) {
    this.rootView = rootView;
    this.answerAuthor = answerAuthor;
    this.answerBody = answerBody;
    this.answerTitle = answerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout parameters without adding it. The addView call below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_author;
      TextView answerAuthor = rootView.findViewById(id);
      if (answerAuthor == null) {
        break missingId;
      }

      id = R.id.answer_body;
      TextView answerBody = rootView.findViewById(id);
      if (answerBody == null) {
        break missingId;
      }

      id = R.id.answer_title;
      TextView answerTitle = rootView.findViewById(id);
      if (answerTitle == null) {
        break missingId;
      }

      return new ItemAnswerBinding((LinearLayout) rootView, answerAuthor, answerBody, answerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
