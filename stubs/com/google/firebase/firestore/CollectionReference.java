// Stand-in for Firestore CollectionReference: h = document, g = add (a new document with a generated id).
package com.google.firebase.firestore;

import java.util.UUID;

import com.google.android.gms.tasks.Tasks;

import i7.i_2;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path);
    }

    public a_2 document(String id) {
        return new a_2(this, id);
    }

    public a_2 h(String id) {
        return document(id);
    }

    public i_2<a_2> add(Object data) {
        a_2 document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        document.write(data, false);
        return new i_2<>(Tasks.forResult(document));
    }

    public i_2<a_2> g(Object data) {
        return add(data);
    }
}
