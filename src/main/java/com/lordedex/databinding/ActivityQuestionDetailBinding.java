/*
 * Keeps typed references to the views of the question-detail layout: question and answer texts,
 * back and icon images, a title, and a donate button with its container. An instance comes from
 * inflate, which builds the tree and calls bind, or from bind called on an existing tree. bind
 * finds all ten children under the root and throws if any one is missing, so every public field is
 * non-null afterwards.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ActivityQuestionDetailBinding implements ViewBinding {
  /**
   * Root of the layout, as returned by getRoot. bind casts whatever view it receives to
   * RelativeLayout, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView answerAuthor;

  @NonNull
  public final TextView answerBody;

  @NonNull
  public final TextView answerTitle;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button donate;

  @NonNull
  public final LinearLayout donateContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView questionBody;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView title;

  private ActivityQuestionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView answerAuthor, @NonNull TextView answerBody, @NonNull TextView answerTitle,
      @NonNull ImageView back, @NonNull Button donate, @NonNull LinearLayout donateContainer,
      @NonNull ImageView icon, @NonNull TextView questionBody, @NonNull TextView questionTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.answerAuthor = answerAuthor;
    this.answerBody = answerBody;
    this.answerTitle = answerTitle;
    this.back = back;
    this.donate = donate;
    this.donateContainer = donateContainer;
    this.icon = icon;
    this.questionBody = questionBody;
    this.questionTitle = questionTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and attachToParent false, so the result is
    // a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. Attaching is done
    // afterwards by addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants. A null result breaks out of the block
    // with id still set to the id just tried, and the code after the block reports it.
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

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.donate;
      Button donate = rootView.findViewById(id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.donate_container;
      LinearLayout donateContainer = rootView.findViewById(id);
      if (donateContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every constructor argument is non-null.
      return new ActivityQuestionDetailBinding((RelativeLayout) rootView, answerAuthor, answerBody,
          answerTitle, back, donate, donateContainer, icon, questionBody, questionTitle, title);
    }
    // Example: if the tree lacks the donate view, the first four lookups pass, id holds
    // R.id.donate at the break, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
