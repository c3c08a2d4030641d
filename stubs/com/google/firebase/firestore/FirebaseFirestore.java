// Stand-in for Cloud Firestore: a small in-memory document store (collections of documents held as JSON)
// whose writes and reads complete tasks on the main thread.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    /** Test-only: forgets every document (the store lives as long as the process). */
    public static void clearForTest() {
        INSTANCE.collections.clear();
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    Map<String, JsonObject> documents(String collection) {
        // Documents live only in this map for the process; real Firestore keeps them on the server
        // and in a local cache.
        return collections.computeIfAbsent(collection, k -> new LinkedHashMap<>());
    }
}
