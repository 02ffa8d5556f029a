/*
 * Binds the new_question_sent layout, exposing a done button and the processingYourRequest text
 * view under a RelativeLayout root. bind checks done before processing_your_request and reports
 * the first one missing by resolving its id to a resource name. The inflate overloads always
 * finish by calling bind.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class NewQuestionSentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton done;

  @NonNull
  public final TextView processingYourRequest;

  private NewQuestionSentBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton done,
      @NonNull TextView processingYourRequest) {
    this.rootView = rootView;
    this.done = done;
    this.processingYourRequest = processingYourRequest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewQuestionSentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root is returned without a parent and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewQuestionSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_question_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewQuestionSentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.done;
      AppCompatButton done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.processing_your_request;
      TextView processingYourRequest = rootView.findViewById(id);
      if (processingYourRequest == null) {
        break missingId;
      }

      return new NewQuestionSentBinding((RelativeLayout) rootView, done, processingYourRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the full name, for example "Missing required view with ID:
    // com.lordedex:id/done" when the button is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
