/*
 * Wraps a database query in a FirebaseUI snapshot array and, while registered, rebuilds the full
 * item list after each batch of changes and hands it to the subclass. Subclasses supply the query
 * through getQuery and receive results through onDataChanged(List); callers pair register with
 * unregister to start and stop listening.
 */
package com.lordedex.hakdasha;

import android.util.Log;

import com.firebase.ui.common.ChangeEventType;
import com.firebase.ui.database.ChangeEventListener;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.ObservableSnapshotArray;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to a database query and delivers its items as a list whenever the data changes.
 */
public abstract class DatabaseManager<T> implements ChangeEventListener {

    private final DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
    private ObservableSnapshotArray<T> mSnapshots;
    private Class<T> mModelClass;

    /**
     * getQuery is called here, before any subclass constructor body runs, so an override must not
     * rely on subclass fields.
     */
    public DatabaseManager(Class<T> clazz) {
        mModelClass = clazz;
        Query postsQuery = getQuery(mDatabase);
        FirebaseRecyclerOptions<T> options =
                new FirebaseRecyclerOptions.Builder<T>().setQuery(postsQuery, mModelClass).build();

        mSnapshots = options.getSnapshots();
    }

    public void register() {
        // Checking first keeps the same listener from being added twice, which would deliver each
        // update twice.
        if (!mSnapshots.isListening(this)) {
            mSnapshots.addChangeEventListener(this);
        }
    }

    public void unregister() {
        mSnapshots.removeChangeEventListener(this);
    }

    public int getItemCount() {
        return mSnapshots.size();
    }

    public T getItem(int position) {
        return mSnapshots.get(position);
    }

    /**
     * Single-child events are ignored; results reach the subclass only through the batched
     * onDataChanged below.
     */
    @Override
    public void onChildChanged(ChangeEventType type, DataSnapshot snapshot, int newIndex, int oldIndex) {

    }

    @Override
    public void onDataChanged() {
        Log.d("DatabaseManager", "onDataChanged");
        // A new list is built on each call, so items added to or removed from mSnapshots later do
        // not change what the subclass received.
        List<T> posts = new ArrayList<>();
        for (int i = 0; i < mSnapshots.size(); i++) {
            posts.add(getItem(i));
        }
        onDataChanged(posts);
    }

    protected abstract void onDataChanged(List<T> posts);

    @Override
    public void onError(DatabaseError databaseError) {

    }

    protected abstract Query getQuery(DatabaseReference reference);
}
