/*
 * Binds the ask-rav new-question layout: a back and an icon image, a ViewFlipper named container,
 * an EditText named dummyFocus and a title text. Unlike the other bindings here, askRavContainer
 * is not looked up: bind takes it to be the root itself. askRavContainer and getRoot therefore
 * return the same RelativeLayout.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class AskRavNewQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it is set from the cast root in bind, not from a findViewById lookup.
   */
  @NonNull
  public final RelativeLayout askRavContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewFlipper container;

  @NonNull
  public final EditText dummyFocus;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private AskRavNewQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout askRavContainer, @NonNull ImageView back,
      @NonNull ViewFlipper container, @NonNull EditText dummyFocus, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.askRavContainer = askRavContainer;
    this.back = back;
    this.container = container;
    this.dummyFocus = dummyFocus;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskRavNewQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskRavNewQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root that bind casts. addView afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ask_rav_new_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskRavNewQuestionBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before any missing children are checked.
    RelativeLayout askRavContainer = (RelativeLayout) rootView;

    int id;
    // Five lookups run in order. The first null leaves id at the missing view's id and skips the
    // return.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.container;
      ViewFlipper container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dummy_focus;
      EditText dummyFocus = rootView.findViewById(id);
      if (dummyFocus == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new AskRavNewQuestionBinding((RelativeLayout) rootView, askRavContainer, back,
          container, dummyFocus, icon, title);
    }
    // Converts the leftover id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
