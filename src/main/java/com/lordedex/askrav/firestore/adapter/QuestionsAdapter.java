/*
 * Binds Firestore question documents from a query into list rows: FirestoreAdapter supplies the
 * snapshots, each row is inflated from item_question and bound with the decoded Question, its
 * document id and the selection listener. The admin flag and uid are handed to each view holder
 * when it is created, so setAdmin and setUid must be called before the RecyclerView starts
 * creating rows.
 */
package com.lordedex.askrav.firestore.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.lordedex.R;
import com.lordedex.askrav.firestore.OnQuestionSelectedListener;
import com.lordedex.askrav.model.Question;
import com.lordedex.askrav.viewholder.QuestionViewHolder;

public class QuestionsAdapter extends FirestoreAdapter<QuestionViewHolder> {

    private OnQuestionSelectedListener mListener;
    private boolean isAdmin;
    private String uid;

    public QuestionsAdapter(Query query, OnQuestionSelectedListener listener) {
        super(query);
        mListener = listener;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new QuestionViewHolder(inflater.inflate(R.layout.item_question, parent, false), isAdmin, uid);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        DocumentSnapshot snapshot = getSnapshot(position);
        // toObject maps the stored fields onto Question, and the document id is passed separately
        // because the Question model holds no id field.
        holder.bind(snapshot.toObject(Question.class), snapshot.getId(), mListener);
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
