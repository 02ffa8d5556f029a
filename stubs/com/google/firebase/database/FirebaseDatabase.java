// Stand-in for the Firebase Realtime Database (its server can't be reached): one in-memory tree for the
// process, nodes being maps of children. ".info/connected" reads true. Writes run later on the main looper,
// then child listeners and after them value listeners hear of what changed.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.Listeners;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Never changed in place: a write copies the nodes along its path. */
    private Map<String, Object> root = Collections.singletonMap(".info", Collections.singletonMap("connected", true));
    final Listeners childListeners = new Listeners();
    final Listeners valueListeners = new Listeners();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    Object valueAt(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** @param value a stored form (see CustomClassMapper); null removes the node */
    @SuppressWarnings("unchecked")
    Task<Void> write(String path, Object value) {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            Object newRoot = with(root, path.isEmpty() ? new String[0] : path.split("/"), 0, value);
            // A write at the root path replaces .info as well, after which .info/connected reads
            // null; Firebase serves .info apart from the data.
            root = newRoot instanceof Map ? (Map<String, Object>) newRoot : Collections.emptyMap();
            childListeners.refresh();
            valueListeners.refresh();
            return null;
        });
    }

    private static Object with(Object node, String[] keys, int depth, Object value) {
        if (depth == keys.length) {
            return value;
        }
        Map<String, Object> copy = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                copy.put((String) child.getKey(), child.getValue());
            }
        }
        Object child = with(copy.get(keys[depth]), keys, depth + 1, value);
        if (child == null) {
            copy.remove(keys[depth]);
        } else {
            copy.put(keys[depth], child);
        }
        return copy.isEmpty() ? null : copy;
    }
}
