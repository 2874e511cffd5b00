// Stand-in for the Firebase Realtime Database client, a server that can't be had here: it reads
// the tree from a JSON file at each listen and sends child and value events as the server does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class Query {
    public static final String FILE_SETTING = "firebase.database.file";

    final String path;
    private static final List<Object> listeners = new ArrayList<>();

    Query(String path) {
        this.path = path;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        listen(listener, node -> {
            String previous = null;
            for (DataSnapshot child : node.getChildren()) {
                listener.onChildAdded(child, previous);
                previous = child.getKey();
            }
        }, listener::onCancelled);
        return listener;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listen(listener, listener::onDataChange, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    /**
     * Each listen posts one read of the file to the main looper and sends its events once; unlike
     * the Firebase client, later changes to the data send nothing until something listens again.
     */
    private void listen(Object listener, Consumer<DataSnapshot> onData, Consumer<DatabaseError> onError) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) {
                try {
                    onData.accept(new DataSnapshot(getRef(), read()));
                } catch (IOException | JSONException e) {
                    onError.accept(new DatabaseError(e.toString()));
                }
            }
        });
    }

    private Object read() throws IOException, JSONException {
        String file = System.getProperty(FILE_SETTING, "stubs/paryushan.json");
        Object node = new JSONObject(Files.readString(Paths.get(file)));
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
            }
        }
        return node;
    }
}
