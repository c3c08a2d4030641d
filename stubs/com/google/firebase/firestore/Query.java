// Stand-in for Firestore Query: reads the documents of one collection (a = get).
package com.google.firebase.firestore;

import i7.i_2;

public class Query {
    final FirebaseFirestore store;
    final String path;

    Query(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public i_2 get() {
        i_2 task = new i_2();
        task.setResult(new QuerySnapshot(this, store.documents(path)));
        return task;
    }

    public i_2 a() {
        return get();
    }
}
