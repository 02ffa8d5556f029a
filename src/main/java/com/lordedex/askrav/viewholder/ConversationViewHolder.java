/*
 * Holds direct references to one conversation row's text, photo, publish checkbox and action
 * icons, found once from the row view so that binding code can set them without searching the
 * hierarchy again.
 */
package com.lordedex.askrav.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordedex.R;

/**
 * The fields are public and mutable, and adapter code reads and writes them directly.
 */
public class ConversationViewHolder extends RecyclerView.ViewHolder {

    public TextView authorView;
    public TextView bodyView;
    public ImageView photoView;
    public CheckBox publishConversation;
    public ImageView deleteConversation, pendingIcon;

    /**
     * Each lookup returns null if the row layout lacks that ID, so a missing view leaves its field
     * null instead of failing here.
     */
    public ConversationViewHolder(View itemView) {
        super(itemView);

        // will find the views that the xml contains
        authorView = itemView.findViewById(R.id.conversation_author);
        bodyView = itemView.findViewById(R.id.conversation_body);
        photoView = itemView.findViewById(R.id.conversation_photo);
        publishConversation = itemView.findViewById(R.id.publish_conversation);
        deleteConversation = itemView.findViewById(R.id.delete_conversation);
        pendingIcon = itemView.findViewById(R.id.pendingIcon);

    }


}
