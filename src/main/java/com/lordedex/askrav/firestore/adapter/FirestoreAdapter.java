/*
 * Base RecyclerView adapter that mirrors a Firestore query's results in mSnapshots. startListening
 * registers the adapter as the query's snapshot listener. Each event applies the document changes
 * in order, keeping the list in the query's order and sending row-level notifications, and then
 * calls onDataChanged. stopListening unregisters the listener and empties the list. Subclasses
 * read rows through getSnapshot and may override onError and onDataChanged.
 */
package com.lordedex.askrav.firestore.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the documents of a query in the query's order while listening, and tells the RecyclerView of
 * each change.
 */
public abstract class FirestoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements EventListener<QuerySnapshot> {

    private final Query mQuery;
    private ListenerRegistration mRegistration;
    private final List<DocumentSnapshot> mSnapshots = new ArrayList<>();

    public FirestoreAdapter(Query query) {
        mQuery = query;
    }

    @Override
    public void onEvent(QuerySnapshot documentSnapshots, FirebaseFirestoreException e) {
        // On an error the list stays as it was, and onDataChanged is not called.
        if (e != null) {
            onError(e);
            return;
        }
        // Firestore gives each change's indices as they stand after the earlier changes in the
        // same list are applied, which is why each change can be applied directly to the current
        // list.
        for (DocumentChange change : documentSnapshots.getDocumentChanges()) {
            switch (change.getType()) {
                case ADDED:
                    mSnapshots.add(change.getNewIndex(), change.getDocument());
                    notifyItemInserted(change.getNewIndex());
                    break;
                case MODIFIED:
                    // A modified document may also move: it is removed at its old index and
                    // inserted at its new one. For example, old 4 and new 1 removes row 4 and
                    // inserts it at 1, rows 1 to 3 shift down by one, and this is reported as a
                    // move.
                    mSnapshots.remove(change.getOldIndex());
                    mSnapshots.add(change.getNewIndex(), change.getDocument());
                    if (change.getOldIndex() == change.getNewIndex()) {
                        notifyItemChanged(change.getOldIndex());
                    } else {
                        notifyItemMoved(change.getOldIndex(), change.getNewIndex());
                    }
                    break;
                case REMOVED:
                    mSnapshots.remove(change.getOldIndex());
                    notifyItemRemoved(change.getOldIndex());
                    break;
            }
        }
        onDataChanged();
    }

    public void startListening() {
        // A non-null registration means the adapter is already listening, so repeated calls do not
        // add a second listener.
        if (mRegistration == null) {
            mRegistration = mQuery.addSnapshotListener(this);
        }
    }

    public void stopListening() {
        if (mRegistration != null) {
            mRegistration.remove();
            mRegistration = null;
        }
        // The list is cleared even when the adapter was not listening. The next startListening's
        // first snapshot reports every document as ADDED, which refills the list from empty.
        mSnapshots.clear();
        notifyDataSetChanged();
    }

    protected DocumentSnapshot getSnapshot(int index) {
        return mSnapshots.get(index);
    }

    @Override
    public int getItemCount() {
        return mSnapshots.size();
    }

    protected void onError(FirebaseFirestoreException e) {
    }

    protected void onDataChanged() {
    }
}
