// Stand-in for Firestore's CollectionReference: a query over all documents of a collection path.
package com.google.firebase.firestore;

import java.util.Random;

public class CollectionReference extends Query {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    /** A new document with a fresh 20-character id. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
