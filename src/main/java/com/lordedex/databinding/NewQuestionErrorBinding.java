/*
 * Binds the new_question_error layout, giving typed access to an AppCompatButton named contactUs
 * and a TextView named error under a RelativeLayout root. Both inflate overloads finish in bind,
 * which checks contact_us first and then error, and throws naming the first id it cannot find.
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

public final class NewQuestionErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton contactUs;

  @NonNull
  public final TextView error;

  private NewQuestionErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton contactUs, @NonNull TextView error) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.error = error;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewQuestionErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewQuestionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.new_question_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewQuestionErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_us;
      // findViewById also matches the root itself, so this lookup fails only when neither the root
      // nor any descendant has this id. A view with the id but of another type throws
      // ClassCastException at this assignment.
      AppCompatButton contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      return new NewQuestionErrorBinding((RelativeLayout) rootView, contactUs, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
