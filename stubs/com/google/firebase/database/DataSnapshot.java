// Stand-in for the Realtime Database's DataSnapshot: a node's key and its value at one moment.
package com.google.firebase.database;

import com.google.firebase.CustomClassMapper;

public class DataSnapshot {
    private final String key;
    final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        return CustomClassMapper.deserialize(value, valueType);
    }
}
