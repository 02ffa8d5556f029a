/*
 * Binds the fragment_all_questions layout, a FrameLayout root holding a sign-in button, the
 * emptyView LinearLayout and a RecyclerView. inflate builds the tree and calls bind, which checks
 * the three IDs in order and returns either a complete binding or an exception.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class FragmentAllQuestionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSignIn;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * A RecyclerView shows nothing until it has a layout manager and an adapter; this class sets
   * neither.
   */
  @NonNull
  public final RecyclerView messagesList;

  private FragmentAllQuestionsBinding(@NonNull FrameLayout rootView, @NonNull Button buttonSignIn,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView messagesList) {
    this.rootView = rootView;
    this.buttonSignIn = buttonSignIn;
    this.emptyView = emptyView;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the layout's own top view, not parent; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllQuestionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_sign_in;
      Button buttonSignIn = rootView.findViewById(id);
      if (buttonSignIn == null) {
        break missingId;
      }

      // The lookup uses R.id.emptyView exactly as spelled, unlike the snake_case IDs around it, so
      // the layout must keep that ID.
      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = rootView.findViewById(id);
      if (messagesList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another type throws ClassCastException here, after all
      // three lookups have passed.
      return new FragmentAllQuestionsBinding((FrameLayout) rootView, buttonSignIn, emptyView,
          messagesList);
    }
    // id holds the first unresolved ID, e.g. R.id.messages_list when only the list is missing, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
