/*
 * Binds the conversation layout: a RelativeLayout root holding image views, an image button, a
 * text field, a checkbox, a title, a RecyclerView and a LinearLayout, each found by id. inflate
 * builds the hierarchy from the layout resource and hands it to bind, and bind can also wrap a
 * hierarchy the caller already has. bind looks the ids up one after another and throws on the
 * first absent one, so any binding it returns has all fields non-null. The fields are final and
 * the constructor private, so the set of views is fixed once bind returns.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ConversationLayoutBinding implements ViewBinding {
  /**
   * No public field aliases the root here, so getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView buttonCamera;

  /**
   * Typed as ImageButton, while the other clickable images are plain ImageViews; the view under
   * this id in the layout must match this type for bind to succeed.
   */
  @NonNull
  public final ImageButton buttonResponse;

  @NonNull
  public final ImageView donate;

  @NonNull
  public final EditText fieldConversationText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final CheckBox publishIt;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final RecyclerView recyclerConversations;

  @NonNull
  public final LinearLayout responseForm;

  /**
   * Called only from bind once every lookup has succeeded.
   */
  private ConversationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView buttonCamera, @NonNull ImageButton buttonResponse,
      @NonNull ImageView donate, @NonNull EditText fieldConversationText, @NonNull ImageView icon,
      @NonNull ImageView menu, @NonNull CheckBox publishIt, @NonNull TextView questionTitle,
      @NonNull RecyclerView recyclerConversations, @NonNull LinearLayout responseForm) {
    this.rootView = rootView;
    this.back = back;
    this.buttonCamera = buttonCamera;
    this.buttonResponse = buttonResponse;
    this.donate = donate;
    this.fieldConversationText = fieldConversationText;
    this.icon = icon;
    this.menu = menu;
    this.publishIt = publishIt;
    this.questionTitle = questionTitle;
    this.recyclerConversations = recyclerConversations;
    this.responseForm = responseForm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself rather than the
    // parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.conversation_layout, parent, false);
    // addView is called on parent, so callers passing true must supply a non-null one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in this order, so if several ids are absent the error names the earliest;
      // e.g. with both back and donate missing, the message names back.
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.button_camera;
      ImageView buttonCamera = rootView.findViewById(id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.button_response;
      // If the view under button_response is not an ImageButton, the generic findViewById cast
      // fails here with ClassCastException instead of reaching the null check.
      ImageButton buttonResponse = rootView.findViewById(id);
      if (buttonResponse == null) {
        break missingId;
      }

      id = R.id.donate;
      ImageView donate = rootView.findViewById(id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.field_conversation_text;
      EditText fieldConversationText = rootView.findViewById(id);
      if (fieldConversationText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.publish_it;
      CheckBox publishIt = rootView.findViewById(id);
      if (publishIt == null) {
        break missingId;
      }

      id = R.id.question_title;
      TextView questionTitle = rootView.findViewById(id);
      if (questionTitle == null) {
        break missingId;
      }

      id = R.id.recycler_conversations;
      RecyclerView recyclerConversations = rootView.findViewById(id);
      if (recyclerConversations == null) {
        break missingId;
      }

      id = R.id.response_form;
      LinearLayout responseForm = rootView.findViewById(id);
      if (responseForm == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups, so a root of another type
      // surfaces only when every id was found.
      return new ConversationLayoutBinding((RelativeLayout) rootView, back, buttonCamera,
          buttonResponse, donate, fieldConversationText, icon, menu, publishIt, questionTitle,
          recyclerConversations, responseForm);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
