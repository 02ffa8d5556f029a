/*
 * Provides typed handles to the item_question layout: a CardView root, two text views, a
 * LinearLayout and an ImageView. Callers get an instance from inflate, which delegates to bind, or
 * call bind on an existing view. bind resolves four child ids in order, reuses the root card as
 * itemQuestionContainer, and throws if any child is missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ItemQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView answerDate;

  @NonNull
  public final CardView itemQuestionContainer;

  @NonNull
  public final TextView questionNumDisplayed;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final ImageView status;

  private ItemQuestionBinding(@NonNull CardView rootView, @NonNull TextView answerDate,
      @NonNull CardView itemQuestionContainer, @NonNull TextView questionNumDisplayed,
      @NonNull LinearLayout starLayout, @NonNull ImageView status) {
    this.rootView = rootView;
    this.answerDate = answerDate;
    this.itemQuestionContainer = itemQuestionContainer;
    this.questionNumDisplayed = questionNumDisplayed;
    this.starLayout = starLayout;
    this.status = status;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself. With attachToParent
    // true, that root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // answer_date is looked up before the root is cast, so a missing answer_date is reported
      // even when the root is not a CardView. A root of the wrong type with all children present
      // fails at the cast with ClassCastException.
      id = R.id.answer_date;
      TextView answerDate = rootView.findViewById(id);
      if (answerDate == null) {
        break missingId;
      }

      // The root card itself serves as the question container.
      CardView itemQuestionContainer = (CardView) rootView;

      id = R.id.question_num_displayed;
      TextView questionNumDisplayed = rootView.findViewById(id);
      if (questionNumDisplayed == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LinearLayout starLayout = rootView.findViewById(id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      return new ItemQuestionBinding((CardView) rootView, answerDate, itemQuestionContainer,
          questionNumDisplayed, starLayout, status);
    }
    // For example, if star_layout is absent, id still holds R.id.star_layout and the message
    // becomes "Missing required view with ID: com.lordedex:id/star_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
