/*
 * Binds search hits to rows showing each hit's title and question, and reports a tapped row's
 * objectID to the listener given at construction.
 */
package com.lordedex.askrav.algolia.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lordedex.R;
import com.lordedex.askrav.algolia.AlgoliaResult;
import com.lordedex.askrav.firestore.OnQuestionSelectedListener;

import java.util.List;

public class AlgoliaAdapter extends RecyclerView.Adapter<ResultViewHolder> {
  /**
   * Stays null until setData is first called; getItemCount reports 0 until then.
   */
  List<AlgoliaResult.HitsBean> hits;
  private OnQuestionSelectedListener mListener;


  public AlgoliaAdapter(OnQuestionSelectedListener listener) {
    this.mListener = listener;
  }

  @Override
  public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ResultViewHolder(inflater.inflate(R.layout.search_result, parent, false));
  }

  @Override
  public void onBindViewHolder(ResultViewHolder holder, int position) {
    AlgoliaResult.HitsBean hit = hits.get(position);

    holder.titleView.setText(hit.getTitle());
    holder.bodyView.setText(hit.getQuestion());


    // The lambda captures this row's hit, so a recycled holder's listener is replaced on each
    // bind.
    holder.itemView.setOnClickListener((view) -> mListener.onQuestionSelected(hit.getObjectID()));
  }

  @Override
  public int getItemCount() {
    return hits == null ? 0 : hits.size();
  }

  public void setData(List<AlgoliaResult.HitsBean> hits) {
    this.hits = hits;

    // Redraws every row, since the new list can differ from the old one in any way.
    notifyDataSetChanged();
  }


}
