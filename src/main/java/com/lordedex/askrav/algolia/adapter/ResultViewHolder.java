/*
 * Caches the title and body text views of one search result row so binding skips repeated view
 * lookups.
 */
package com.lordedex.askrav.algolia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordedex.R;

class ResultViewHolder extends RecyclerView.ViewHolder {
  public TextView bodyView;
  public TextView titleView;

  public ResultViewHolder(View itemView) {
    super(itemView);

    bodyView = itemView.findViewById(R.id.question_body);
    titleView = itemView.findViewById(R.id.question_title);
  }
}
