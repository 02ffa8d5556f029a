// Stand-in for Firestore's Query over one collection of the in-memory store: equality filters, ordering
// (then by document id, in the last order's direction) and a limit, applied as Firestore does; a
// document without an ordered field is left out.
package com.google.firebase.firestore;

import com.google.firebase.CustomClassMapper;
import com.google.firebase.Timestamp;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Map.Entry<String, Object>> filters;
    private final List<Map.Entry<String, Direction>> orders;
    private final long limit;

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, Collections.emptyList(), Collections.emptyList(), Long.MAX_VALUE);
    }

    private Query(FirebaseFirestore firestore, String path, List<Map.Entry<String, Object>> filters,
                  List<Map.Entry<String, Direction>> orders, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        List<Map.Entry<String, Object>> more = new ArrayList<>(filters);
        more.add(new SimpleImmutableEntry<>(field, CustomClassMapper.serialize(value, null)));
        return new Query(firestore, path, more, orders, limit);
    }

    public Query orderBy(String field, Direction direction) {
        List<Map.Entry<String, Direction>> more = new ArrayList<>(orders);
        more.add(new SimpleImmutableEntry<>(field, direction));
        return new Query(firestore, path, filters, more, limit);
    }

    /**
     * Firestore throws IllegalArgumentException for a limit of zero or less; here zero gives an
     * empty result and a negative one fails only when result() runs.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, filters, orders, limit);
    }

    /** Delivers every document as ADDED, then the changes of each write that alters the result. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return firestore.listen(new Runnable() {
            private List<DocumentSnapshot> last;

            @Override
            public void run() {
                List<DocumentSnapshot> now = result();
                List<DocumentChange> changes = changes(last == null ? Collections.emptyList() : last, now);
                if (last == null || !changes.isEmpty()) {
                    last = now;
                    listener.onEvent(new QuerySnapshot(changes), null);
                }
            }
        });
    }

    private List<DocumentSnapshot> result() {
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : firestore.documentsOf(path)) {
            if (matches(document.data)) {
                result.add(document);
            }
        }
        result.sort(this::compare);
        return new ArrayList<>(result.subList(0, (int) Math.min(limit, result.size())));
    }

    private boolean matches(Map<String, Object> data) {
        for (Map.Entry<String, Object> filter : filters) {
            Object value = data.get(filter.getKey());
            if (!data.containsKey(filter.getKey()) || compareValues(value, filter.getValue()) != 0
                    || (rank(value) == 5 && !Objects.equals(value, filter.getValue()))) {
                return false;
            }
        }
        for (Map.Entry<String, Direction> order : orders) {
            if (!data.containsKey(order.getKey())) {
                return false;
            }
        }
        return true;
    }

    private int compare(DocumentSnapshot a, DocumentSnapshot b) {
        Direction direction = Direction.ASCENDING;
        int result = 0;
        for (Map.Entry<String, Direction> order : orders) {
            direction = order.getValue();
            result = compareValues(a.data.get(order.getKey()), b.data.get(order.getKey()));
            if (result != 0) {
                break;
            }
        }
        if (result == 0) {
            result = a.getId().compareTo(b.getId());
        }
        return direction == Direction.DESCENDING ? -result : result;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
    private static int compareValues(Object a, Object b) {
        int rank = rank(a);
        if (rank != rank(b)) {
            return Integer.compare(rank, rank(b));
        }
        switch (rank) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Firestore compares integers and doubles exactly and sorts NaN before other numbers;
            // here doubleValue makes longs beyond 2^53 able to tie, and Double.compare puts NaN
            // last.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            // Firestore orders strings by their UTF-8 bytes, while String.compareTo orders UTF-16
            // units, which differs when a character above U+FFFF meets one from U+E000 to U+FFFF.
            case 4: return ((String) a).compareTo((String) b);
            // Arrays, maps and other values all tie here, leaving their order to the document id,
            // whereas Firestore ranks these types and compares arrays and maps by their contents.
            default: return 0;
        }
    }

    private static int rank(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    /** Removals first, then additions and modifications in result order, each index as Firestore counts it. */
    private List<DocumentChange> changes(List<DocumentSnapshot> before, List<DocumentSnapshot> after) {
        List<DocumentChange> changes = new ArrayList<>();
        List<DocumentSnapshot> tracker = new ArrayList<>(before);
        for (DocumentSnapshot document : before) {
            if (indexOf(after, document.getId()) < 0) {
                int index = tracker.indexOf(document);
                tracker.remove(index);
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, document, index, -1));
            }
        }
        for (DocumentSnapshot document : after) {
            int oldIndex = indexOf(tracker, document.getId());
            if (oldIndex >= 0 && tracker.get(oldIndex).data.equals(document.data)) {
                continue;
            }
            if (oldIndex >= 0) {
                tracker.remove(oldIndex);
            }
            int newIndex = 0;
            while (newIndex < tracker.size() && compare(tracker.get(newIndex), document) < 0) {
                newIndex++;
            }
            tracker.add(newIndex, document);
            changes.add(new DocumentChange(oldIndex < 0 ? DocumentChange.Type.ADDED : DocumentChange.Type.MODIFIED,
                    document, oldIndex, newIndex));
        }
        return changes;
    }

    private static int indexOf(List<DocumentSnapshot> documents, String id) {
        for (int i = 0; i < documents.size(); i++) {
            if (documents.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
