/*
 * Binds the answer-question layout, whose root is a ScrollView, to typed fields: question title,
 * body and timestamp texts, an urgent-question label, a text named nusach, and an answer form with
 * its body input, answered-at text, publish checkbox and image button. Callers inflate the layout
 * or bind an existing tree. bind locates all ten children before constructing, and getRoot returns
 * the ScrollView itself.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class AnswerQuestionActivityBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout roots in the other bindings here, this root is a ScrollView. bind
   * casts to that type, so a different root throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText answerBody;

  @NonNull
  public final LinearLayout answerForm;

  @NonNull
  public final TextView answeredAt;

  @NonNull
  public final ImageButton buttonAnswer;

  @NonNull
  public final TextView nusach;

  @NonNull
  public final CheckBox publishIt;

  @NonNull
  public final TextView questionBody;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView questionedAt;

  @NonNull
  public final TextView urgentQuestion;

  private AnswerQuestionActivityBinding(@NonNull ScrollView rootView, @NonNull EditText answerBody,
      @NonNull LinearLayout answerForm, @NonNull TextView answeredAt,
      @NonNull ImageButton buttonAnswer, @NonNull TextView nusach, @NonNull CheckBox publishIt,
      @NonNull TextView questionBody, @NonNull TextView questionTitle,
      @NonNull TextView questionedAt, @NonNull TextView urgentQuestion) {
    this.rootView = rootView;
    this.answerBody = answerBody;
    this.answerForm = answerForm;
    this.answeredAt = answeredAt;
    this.buttonAnswer = buttonAnswer;
    this.nusach = nusach;
    this.publishIt = publishIt;
    this.questionBody = questionBody;
    this.questionTitle = questionTitle;
    this.questionedAt = questionedAt;
    this.urgentQuestion = urgentQuestion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerQuestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerQuestionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false keeps the returned view
    // equal to the layout root.
    View root = inflater.inflate(R.layout.answer_question_activity, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerQuestionActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. A null result jumps past the return to the lines after
    // the block, with id naming the view that was not found.
    missingId: {
      id = R.id.answer_body;
      EditText answerBody = rootView.findViewById(id);
      if (answerBody == null) {
        break missingId;
      }

      id = R.id.answer_form;
      LinearLayout answerForm = rootView.findViewById(id);
      if (answerForm == null) {
        break missingId;
      }

      id = R.id.answered_at;
      TextView answeredAt = rootView.findViewById(id);
      if (answeredAt == null) {
        break missingId;
      }

      id = R.id.button_answer;
      ImageButton buttonAnswer = rootView.findViewById(id);
      if (buttonAnswer == null) {
        break missingId;
      }

      id = R.id.nusach;
      TextView nusach = rootView.findViewById(id);
      if (nusach == null) {
        break missingId;
      }

      id = R.id.publish_it;
      CheckBox publishIt = rootView.findViewById(id);
      if (publishIt == null) {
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

      id = R.id.questioned_at;
      TextView questionedAt = rootView.findViewById(id);
      if (questionedAt == null) {
        break missingId;
      }

      id = R.id.urgent_question;
      TextView urgentQuestion = rootView.findViewById(id);
      if (urgentQuestion == null) {
        break missingId;
      }

      // All ten lookups passed, so every argument is non-null. The cast succeeds only if the given
      // root is a ScrollView.
      return new AnswerQuestionActivityBinding((ScrollView) rootView, answerBody, answerForm,
          answeredAt, buttonAnswer, nusach, publishIt, questionBody, questionTitle, questionedAt,
          urgentQuestion);
    }
    // Example: a tree missing publish_it passes the first five lookups and breaks with id equal to
    // R.id.publish_it. The message then carries that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
