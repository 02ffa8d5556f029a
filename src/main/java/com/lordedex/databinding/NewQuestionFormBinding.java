/*
 * Holds the input controls of the new_question_form layout under a RelativeLayout root: two
 * EditText fields, two check boxes and a FloatingActionButton. Callers inflate through either
 * factory or wrap an existing view with bind, and both paths run the same five id lookups in a
 * fixed order. Since bind throws on the first missing view, code reading the form can use every
 * field without null checks.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lordedex.R;

public final class NewQuestionFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fieldContent;

  @NonNull
  public final EditText fieldSubject;

  @NonNull
  public final CheckBox publishIt;

  @NonNull
  public final FloatingActionButton sendForm;

  @NonNull
  public final CheckBox urgentQuestion;

  private NewQuestionFormBinding(@NonNull RelativeLayout rootView, @NonNull EditText fieldContent,
      @NonNull EditText fieldSubject, @NonNull CheckBox publishIt,
      @NonNull FloatingActionButton sendForm, @NonNull CheckBox urgentQuestion) {
    this.rootView = rootView;
    this.fieldContent = fieldContent;
    this.fieldSubject = fieldSubject;
    this.publishIt = publishIt;
    this.sendForm = sendForm;
    this.urgentQuestion = urgentQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewQuestionFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewQuestionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout parameters from parent
    // without being added to it. The addView call below does the adding and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.new_question_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewQuestionFormBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id still set to the last attempted id, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.field_content;
      EditText fieldContent = rootView.findViewById(id);
      if (fieldContent == null) {
        break missingId;
      }

      id = R.id.field_subject;
      EditText fieldSubject = rootView.findViewById(id);
      if (fieldSubject == null) {
        break missingId;
      }

      id = R.id.publish_it;
      CheckBox publishIt = rootView.findViewById(id);
      if (publishIt == null) {
        break missingId;
      }

      id = R.id.send_form;
      FloatingActionButton sendForm = rootView.findViewById(id);
      if (sendForm == null) {
        break missingId;
      }

      id = R.id.urgent_question;
      CheckBox urgentQuestion = rootView.findViewById(id);
      if (urgentQuestion == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a
      // RelativeLayout therefore fails here with ClassCastException, not with the missing-view
      // message.
      return new NewQuestionFormBinding((RelativeLayout) rootView, fieldContent, fieldSubject,
          publishIt, sendForm, urgentQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
