// Stand-in for Firestore DocumentReference: set (with SetOptions too) and update, whose tasks complete at once; an
// update fails when there is no such document.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    static final Gson GSON = new GsonBuilder().create();
    final CollectionReference collection;
    final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    void write(Object data, boolean merge) {
        Map<String, JsonObject> documents = collection.store.documents(collection.path);
        JsonObject json = GSON.toJsonTree(data).getAsJsonObject();
        JsonObject old = documents.get(id);
        if (merge && old != null) {
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                // Only top-level fields merge: a nested object replaces the stored one whole,
                // while real Firestore merges into nested maps.
                old.add(field.getKey(), field.getValue());
            }
        } else {
            documents.put(id, json);
        }
    }

    public Task<Void> set(Object data) {
        write(data, false);
        return Tasks.forResult(null);
    }

    /** With merge options the fields written replace those stored and the others stay; the document may be new. */
    public Task<Void> set(Object data, SetOptions options) {
        write(data, options.merge);
        return Tasks.forResult(null);
    }

    /** Sets the given fields of an existing document; fails when there is no such document. */
    public Task<Void> update(String field, Object value, Object... more) {
        JsonObject fields = new JsonObject();
        // Field names are stored as given, so "a.b" becomes one top-level key; Firestore's update
        // reads it as a path to a nested field.
        fields.add(field, GSON.toJsonTree(value));
        for (int i = 0; i + 1 < more.length; i += 2) {
            fields.add((String) more[i], GSON.toJsonTree(more[i + 1]));
        }
        return update(fields);
    }

    public Task<Void> update(Map<String, Object> data) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            fields.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        return update(fields);
    }

    private Task<Void> update(JsonObject fields) {
        if (collection.store.documents(collection.path).get(id) == null) {
            return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + collection.path + "/" + id));
        }
        write(fields, true);
        return Tasks.forResult(null);
    }
}
