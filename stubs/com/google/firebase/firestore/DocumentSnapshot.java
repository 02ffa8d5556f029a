// Stand-in for Firestore's DocumentSnapshot: a document's id and its stored fields at one moment.
package com.google.firebase.firestore;

import com.google.firebase.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.deserialize(data, valueType);
    }
}
