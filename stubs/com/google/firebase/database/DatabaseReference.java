// Part of the in-memory replacement for the Firebase Realtime Database: a path into the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String segment) {
        return new DatabaseReference(database, path + "/" + segment);
    }

    private String[] segments() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }

    /** Stores the value's JSON tree at this path, replacing what was there; null removes it. */
    public void setValue(Object value) {
        String[] names = segments();
        synchronized (database) {
            JsonObject node = database.root;
            for (int i = 0; i < names.length - 1; i++) {
                JsonElement next = node.get(names[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(names[i], next);
                }
                node = next.getAsJsonObject();
            }
            if (value == null) {
                node.remove(names[names.length - 1]);
            } else {
                node.add(names[names.length - 1], new Gson().toJsonTree(value));
            }
        }
    }

    /** Answers on the main looper with what this path holds at the time of the call. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonElement node;
        synchronized (database) {
            node = database.root;
            for (String name : segments()) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            node = node == null ? null : node.deepCopy();
        }
        DataSnapshot snapshot = new DataSnapshot(node);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }
}
