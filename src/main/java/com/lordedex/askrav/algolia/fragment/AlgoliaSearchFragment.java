/*
 * Shows search results for a query in a list. It sends the query to the Algolia index named by
 * DataBase.QUESTIONS and parses the JSON reply into AlgoliaResult with Gson. It then replaces the
 * adapter's rows with the returned hits. The host activity must implement
 * OnQuestionSelectedListener; onAttach stores it, and the adapter calls it when a row is tapped.
 */
package com.lordedex.askrav.algolia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.google.gson.Gson;
import com.lordedex.R;
import com.lordedex.askrav.DataBase;
import com.lordedex.askrav.algolia.AlgoliaResult;
import com.lordedex.askrav.algolia.adapter.AlgoliaAdapter;
import com.lordedex.askrav.firestore.OnQuestionSelectedListener;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AlgoliaSearchFragment extends Fragment {

  private OnQuestionSelectedListener mListener;


  private RecyclerView mRecyclerQuestions;

  private AlgoliaAdapter mAdapter;
  private View mEmptyView;
  private MaterialProgressBar mProgressBar;


  private Index mIndex;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.questions_fragment, container, false);
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setBackgroundResource(android.R.color.white);

    mRecyclerQuestions = view.findViewById(R.id.recyclerQuestions);
    mEmptyView = view.findViewById(R.id.viewEmpty);
    mProgressBar = view.findViewById(R.id.top_progress_bar);

    // Set up RecyclerView
    mRecyclerQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
    // onAttach runs before onViewCreated, so mListener already holds the host activity here.
    mAdapter = new AlgoliaAdapter(mListener);
    mRecyclerQuestions.setAdapter(mAdapter);

  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Client client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_SEARCH_KEY");
    // mIndex is assigned only here, so search may be called only after the fragment's onCreate.
    mIndex = client.getIndex(DataBase.QUESTIONS);

  }


  public void search(String query) {

    // Only title and question are returned with each hit, plus objectID, and only the first 50
    // matches are fetched.
    Query askQuery = new Query(query)
        .setAttributesToRetrieve("title", "question")
        .setHitsPerPage(50);


    mIndex.searchAsync(askQuery, (jsonObject, e) -> {
      // A failed request delivers no content
      if (jsonObject == null) {
        return;
      }
      Log.d("AlgoliaSearchFragment", jsonObject.toString());
      AlgoliaResult result = new Gson().fromJson(jsonObject.toString(), AlgoliaResult.class);
      // Each completed search replaces all rows with that page of hits.
      mAdapter.setData(result.getHits());
    });


  }


  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // A host that does not implement OnQuestionSelectedListener makes this cast throw
    // ClassCastException.
    mListener = (OnQuestionSelectedListener) context;

  }
}
