// Stand-in for Cloud Firestore (its server can't be reached): one in-memory store of documents by path,
// shared by every getInstance() in the process. Writes and transactions run later on the main looper,
// then every snapshot listener whose result changed hears of it there.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.CustomClassMapper;
import com.google.firebase.Listeners;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /** Document path ("questions/abc") to its fields; a stored map is never changed, only replaced. */
    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Listeners listeners = new Listeners();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** Runs the function later on the main looper; its writes apply together once it returns. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            Transaction transaction = new Transaction(this);
            // The function runs once here, whereas Firestore may retry it.
            TResult result = updateFunction.apply(transaction);
            apply(transaction.writes);
            return result;
        });
    }

    /** The stored form of a model object or map, server timestamps filled with the write time. */
    @SuppressWarnings("unchecked")
    Map<String, Object> toFields(Object data) {
        // Server timestamps get the client clock at this call. Firestore sets them on its server,
        // and pending local snapshots show them as null.
        return (Map<String, Object>) CustomClassMapper.serialize(data, new Timestamp(new Date()));
    }

    /** @param writes document path to its new fields, or null to delete it */
    Task<Void> write(Map<String, Map<String, Object>> writes) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            apply(writes);
            return null;
        });
    }

    private void apply(Map<String, Map<String, Object>> writes) {
        for (Map.Entry<String, Map<String, Object>> write : writes.entrySet()) {
            if (write.getValue() == null) {
                documents.remove(write.getKey());
            } else {
                documents.put(write.getKey(), write.getValue());
            }
        }
        listeners.refresh();
    }

    DocumentSnapshot snapshot(String documentPath) {
        return new DocumentSnapshot(documentPath.substring(documentPath.lastIndexOf('/') + 1), documents.get(documentPath));
    }

    List<DocumentSnapshot> documentsOf(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
            String path = document.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(path.substring(prefix.length()), document.getValue()));
            }
        }
        return result;
    }

    ListenerRegistration listen(Runnable refresh) {
        return listeners.add(null, refresh)::run;
    }
}
