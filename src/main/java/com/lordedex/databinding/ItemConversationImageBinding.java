/*
 * Gives direct, typed access to the views of the item_conversation_image layout under a
 * RelativeLayout root: an author text, a photo, two more image views and a check box. It matches
 * ItemConversationBinding except that conversation_photo takes the place of the body text; the
 * author, delete, pending and publish ids are the same. The static factories inflate and then
 * bind, and bind builds the instance only after all five lookups succeed.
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

public final class ItemConversationImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView conversationAuthor;

  @NonNull
  public final ImageView conversationPhoto;

  @NonNull
  public final ImageView deleteConversation;

  @NonNull
  public final ImageView pendingIcon;

  @NonNull
  public final CheckBox publishConversation;

  private ItemConversationImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView conversationAuthor, @NonNull ImageView conversationPhoto,
      @NonNull ImageView deleteConversation, @NonNull ImageView pendingIcon,
      @NonNull CheckBox publishConversation) {
    this.rootView = rootView;
    this.conversationAuthor = conversationAuthor;
    this.conversationPhoto = conversationPhoto;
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
  public static ItemConversationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. Attaching happens separately below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_conversation_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null. Because id is reassigned before
    // each lookup, it identifies the missing view when control leaves the block.
    missingId: {
      id = R.id.conversation_author;
      TextView conversationAuthor = rootView.findViewById(id);
      if (conversationAuthor == null) {
        break missingId;
      }

      id = R.id.conversation_photo;
      ImageView conversationPhoto = rootView.findViewById(id);
      if (conversationPhoto == null) {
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

      return new ItemConversationImageBinding((RelativeLayout) rootView, conversationAuthor,
          conversationPhoto, deleteConversation, pendingIcon, publishConversation);
    }
    // The String local shares its name with the block label, which Java allows because labels have
    // their own namespace. The resolved name, such as "com.lordedex:id/conversation_photo", ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
