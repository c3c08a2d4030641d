// Stand-in for Firestore DocumentSnapshot: toObject reads the stored JSON into the given class.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

public class DocumentSnapshot {
    private final String id;
    final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> type) {
        // Gson fills fields directly; the real toObject maps through a public no-arg constructor
        // and public fields or setters.
        return DocumentReference.GSON.fromJson(data, type);
    }
}
