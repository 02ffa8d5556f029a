// Stand-in for Firestore's Transaction: reads see the store as it is, writes wait for the function to end.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    final Map<String, Map<String, Object>> writes = new LinkedHashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * Unlike Firestore, a read after set is not rejected here.
     */
    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return firestore.snapshot(documentRef.path);
    }

    public Transaction set(DocumentReference documentRef, Object data) {
        writes.put(documentRef.path, firestore.toFields(data));
        return this;
    }
}
