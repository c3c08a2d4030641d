// Stand-in for Firestore QuerySnapshot: the documents a query read, in order.
package com.google.firebase.firestore;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents = new ArrayList<>();

    QuerySnapshot(Query query, Map<String, JsonObject> found) {
        for (Map.Entry<String, JsonObject> entry : found.entrySet()) {
            documents.add(new DocumentSnapshot(entry.getKey(), entry.getValue().deepCopy()));
        }
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
