// Stand-in for the Firebase Realtime Database client (see Query).
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.path.substring(ref.path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    Iterable<DataSnapshot> getChildren() {
        // Keys sort as plain strings here, so "10" precedes "2"; the Firebase client puts keys
        // that parse as integers first, in numeric order.
        TreeSet<String> keys = new TreeSet<>();
        if (value instanceof JSONObject) {
            ((JSONObject) value).keys().forEachRemaining(keys::add);
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(new DataSnapshot(ref.child(key), ((JSONObject) value).opt(key)));
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Field field : valueType.getDeclaredFields()) {
                if (((JSONObject) value).has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, ((JSONObject) value).opt(field.getName()));
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException(e.toString());
        }
    }
}
