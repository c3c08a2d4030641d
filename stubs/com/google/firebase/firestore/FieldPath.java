// Stand-in for Firestore FieldPath: the names leading to a (possibly nested) field.
package com.google.firebase.firestore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

public class FieldPath {
    final List<String> names;

    private FieldPath(String... names) {
        if (names.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        for (String name : names) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("Invalid field name. Field names must not be null or empty.");
            }
        }
        this.names = Arrays.asList(names);
    }

    public static FieldPath of(String... fieldNames) {
        return new FieldPath(fieldNames);
    }

    static FieldPath fromDotted(String path) {
        return new FieldPath(path.split("\\.", -1));
    }

    /** The value at this path in a stored document, or null when the document has no such field. */
    JsonElement valueIn(JsonObject document) {
        JsonElement value = document;
        for (String name : names) {
            if (value == null || !value.isJsonObject()) {
                return null;
            }
            value = value.getAsJsonObject().get(name);
        }
        return value;
    }

    @Override
    public String toString() {
        return String.join(".", names);
    }
}
