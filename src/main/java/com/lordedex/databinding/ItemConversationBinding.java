/*
 * Wraps the item_conversation layout's RelativeLayout root and five children as final public
 * fields: two text views, two image views and a check box. The inflate overloads create the layout
 * and hand the root to bind. bind looks up each child by id and constructs the binding only once
 * every lookup succeeds.
 */
package com.lordedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lordedex.R;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView conversationAuthor;

  @NonNull
  public final TextView conversationBody;

  @NonNull
  public final ImageView deleteConversation;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final CheckBox publishConversation;

  private ItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView conversationAuthor, @NonNull TextView conversationBody,
      @NonNull ImageView deleteConversation, @NonNull ImageView pendingIcon,
      @NonNull CheckBox publishConversation) {
    this.rootView = rootView;
    this.conversationAuthor = conversationAuthor;
    this.conversationBody = conversationBody;
    this.deleteConversation = deleteConversation;
    this.pendingIcon = pendingIcon;
    this.publishConversation = publishConversation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back with no parent and the inflater has
    // no parent to take layout parameters from; callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. id always
    // holds the id looked up last, so the message names exactly the first missing view.
    missingId: {
      id = R.id.conversation_author;
      TextView conversationAuthor = rootView.findViewById(id);
      if (conversationAuthor == null) {
        break missingId;
      }

      id = R.id.conversation_body;
      TextView conversationBody = rootView.findViewById(id);
      if (conversationBody == null) {
        break missingId;
      }

      id = R.id.delete_conversation;
      ImageView deleteConversation = rootView.findViewById(id);
      if (deleteConversation == null) {
        break missingId;
      }

      id = R.id.pendingIcon;
      ImageView pendingIcon = rootView.findViewById(id);
      if (pendingIcon == null) {
        break missingId;
      }

      id = R.id.publish_conversation;
      CheckBox publishConversation = rootView.findViewById(id);
      if (publishConversation == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Binding a view of another type fails here
      // with a ClassCastException even when all five children exist.
      return new ItemConversationBinding((RelativeLayout) rootView, conversationAuthor,
          conversationBody, deleteConversation, pendingIcon, publishConversation);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name. For example,
    // if pendingIcon is absent, the message ends with "com.lordedex:id/pendingIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
