// Stand-in for Firestore's DocumentReference: a document path in the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** Replaces the whole document. */
    public Task<Void> set(Object data) {
        return firestore.write(Collections.singletonMap(path, firestore.toFields(data)));
    }

    public Task<Void> delete() {
        return firestore.write(Collections.singletonMap(path, null));
    }

    /** Delivers the document as it is, then again whenever it changes (a deleted one does not exist). */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(new Runnable() {
            private boolean delivered;
            private Map<String, Object> last;

            @Override
            public void run() {
                DocumentSnapshot snapshot = firestore.snapshot(path);
                if (!delivered || !Objects.equals(last, snapshot.data)) {
                    delivered = true;
                    last = snapshot.data;
                    listener.onEvent(snapshot, null);
                }
            }
        });
    }
}
