// Stand-in for Firestore DocumentReference under its obfuscated name: a = getId, b = set, c = set with SetOptions,
// d and e = update with field/value pairs; update(Map) as in the public API.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import com.google.android.gms.tasks.Tasks;

import i7.i_2;

public class a_2 {
    static final Gson GSON = new GsonBuilder().create();
    final CollectionReference collection;
    final String id;

    a_2(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String a() {
        return getId();
    }

    void write(Object data, boolean merge) {
        Map<String, JsonObject> documents = collection.store.documents(collection.path);
        JsonObject json = GSON.toJsonTree(data).getAsJsonObject();
        JsonObject old = documents.get(id);
        if (merge && old != null) {
            for (Map.Entry<String, JsonElement> field : json.entrySet()) {
                old.add(field.getKey(), field.getValue());
            }
        } else {
            documents.put(id, json);
        }
    }

    public i_2<Void> set(Object data) {
        write(data, false);
        return new i_2<>(Tasks.forResult(null));
    }

    public i_2<Void> b(Object data) {
        return set(data);
    }

    /** With merge options the fields written replace those stored and the others stay; the document may be new. */
    public i_2<Void> set(Object data, SetOptions options) {
        write(data, options.merge);
        return new i_2<>(Tasks.forResult(null));
    }

    public i_2<Void> c(Object data, SetOptions options) {
        return set(data, options);
    }

    /** Sets the given fields of an existing document; fails when there is no such document. */
    public i_2<Void> update(String field, Object value, Object... more) {
        JsonObject fields = new JsonObject();
        fields.add(field, GSON.toJsonTree(value));
        for (int i = 0; i + 1 < more.length; i += 2) {
            fields.add((String) more[i], GSON.toJsonTree(more[i + 1]));
        }
        return update(fields);
    }

    public i_2<Void> update(Map<String, Object> data) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            fields.add(entry.getKey(), GSON.toJsonTree(entry.getValue()));
        }
        return update(fields);
    }

    private i_2<Void> update(JsonObject fields) {
        if (collection.store.documents(collection.path).get(id) == null) {
            return new i_2<>(Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + collection.path + "/" + id)));
        }
        write(fields, true);
        return new i_2<>(Tasks.forResult(null));
    }

    public i_2<Void> d(String field, Object value, Object... more) {
        return update(field, value, more);
    }

    public i_2<Void> e(String field, Object value, Object... more) {
        return update(field, value, more);
    }
}
