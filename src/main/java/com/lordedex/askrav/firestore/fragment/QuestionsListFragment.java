/*
 * Base screen for one list of questions: a subclass supplies the Firestore query, and this class
 * inflates the list layout, wires a QuestionsAdapter to it and switches between loading, empty and
 * filled states. The host activity must implement OnQuestionSelectedListener, which is captured in
 * onAttach and passed to the adapter in onViewCreated, so attachment has to come first. The
 * adapter listens from onViewCreated until onDestroyView. Dragging the list hides the soft
 * keyboard when an EditText has focus.
 */
package com.lordedex.askrav.firestore.fragment;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.Query;
import com.lordedex.R;
import com.lordedex.askrav.DataBase;
import com.lordedex.askrav.UserManagement;
import com.lordedex.askrav.firestore.OnQuestionSelectedListener;
import com.lordedex.askrav.firestore.adapter.QuestionsAdapter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class QuestionsListFragment extends Fragment {

    private QuestionsAdapter mAdapter;
    private FirebaseFirestore mFirestore;
    private View mEmptyView;
    private RecyclerView mRecyclerQuestions;
    private MaterialProgressBar mProgressBar;
    /**
     * Set in onAttach from the host context, and a host that does not implement the interface
     * fails there with a ClassCastException.
     */
    private OnQuestionSelectedListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.questions_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFirestore = FirebaseFirestore.getInstance();

        mRecyclerQuestions = view.findViewById(R.id.recyclerQuestions);
        mEmptyView = view.findViewById(R.id.viewEmpty);
        mProgressBar = view.findViewById(R.id.top_progress_bar);

        // getQuery is called on the questions collection once per view creation, and the anonymous
        // subclass reacts to the adapter's data and error callbacks.
        mAdapter = new QuestionsAdapter(getQuery(mFirestore.collection(DataBase.QUESTIONS)), mListener) {
            @Override
            protected void onDataChanged() {
                // Show/hide content if the query returns empty.
                if (getItemCount() == 0) {
                    mRecyclerQuestions.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerQuestions.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                }
                // The progress bar shown before startListening is hidden once the first result
                // arrives, whether or not that result is empty.
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            protected void onError(FirebaseFirestoreException e) {
                // On error only the spinner is hidden, and the list and empty view keep whatever
                // visibility they had.
                mProgressBar.setVisibility(View.GONE);
            }
        };
        // These values are read when view holders are created, so they are set before setAdapter.
        mAdapter.setAdmin(UserManagement.isAdmin());
        mAdapter.setUid(getUid());
        mRecyclerQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerQuestions.setAdapter(mAdapter);

        mRecyclerQuestions.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the start of a user drag triggers this, not the fling or settle states.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    hideKeyboard();
            }
        });

        if (mAdapter != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            mAdapter.startListening();
        }

    }

    private void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null && view instanceof EditText) {
            view.clearFocus();
            // Focus is cleared first, and the keyboard is hidden 250 ms later using the captured
            // view's window token.
            view.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }, 250);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mAdapter != null) {
            // Stops snapshot updates when the view goes away; the next onViewCreated builds a new
            // adapter that listens again.
            mAdapter.stopListening();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (OnQuestionSelectedListener) context;
    }

    /**
     * Subclasses build their query from this collection reference; it is called during
     * onViewCreated, after attach, so getUid and getContext are available to it.
     */
    protected abstract Query getQuery(CollectionReference mQuestions);

    /**
     * Returns the Firebase user's uid when someone is signed in, and otherwise the device's
     * ANDROID_ID, so users who are not signed in still get a per-device id for filtering their own
     * questions.
     */
    protected String getUid() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null ? user.getUid() :
                Settings.Secure.getString(getContext().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID).toString();
    }
}
