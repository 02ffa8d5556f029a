// Stand-in for the Realtime Database's Query: a node of the in-memory tree and its children in key order.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Delivers the node's value (null when absent), then again whenever it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.valueListeners.add(listener, new Runnable() {
            private boolean delivered;
            private Object last;

            @Override
            public void run() {
                Object now = database.valueAt(path);
                if (!delivered || !Objects.equals(last, now)) {
                    delivered = true;
                    last = now;
                    listener.onDataChange(new DataSnapshot(key(), now));
                }
            }
        });
        return listener;
    }

    /** Delivers each child as added, then the children removed, added and changed by each write. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.childListeners.add(listener, new Runnable() {
            private Map<String, Object> last = Collections.emptyMap();

            @Override
            public void run() {
                // A TreeMap sorts keys as strings, so "10" comes before "9", whereas the Realtime
                // Database puts keys that parse as 32-bit integers first, in numeric order, which
                // changes the order of callbacks and each previousChildName.
                Map<String, Object> now = new TreeMap<>();
                Object node = database.valueAt(path);
                if (node instanceof Map) {
                    for (Map.Entry<?, ?> child : ((Map<?, ?>) node).entrySet()) {
                        now.put((String) child.getKey(), child.getValue());
                    }
                }
                for (Map.Entry<String, Object> child : last.entrySet()) {
                    if (!now.containsKey(child.getKey())) {
                        listener.onChildRemoved(new DataSnapshot(child.getKey(), child.getValue()));
                    }
                }
                String previous = null;
                for (Map.Entry<String, Object> child : now.entrySet()) {
                    DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    if (!last.containsKey(child.getKey())) {
                        listener.onChildAdded(snapshot, previous);
                    } else if (!Objects.equals(last.get(child.getKey()), child.getValue())) {
                        listener.onChildChanged(snapshot, previous);
                    }
                    previous = child.getKey();
                }
                last = now;
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.valueListeners.removeAll(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.childListeners.removeAll(listener);
    }

    String key() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }
}
