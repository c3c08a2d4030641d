// Stand-in for Firestore CollectionReference: document, and add (a new document with a generated id).
package com.google.firebase.firestore;

import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore store, String path) {
        super(store, path);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    public Task<DocumentReference> add(Object data) {
        // Ids here are the first 20 hex characters of a UUID; real auto-ids are 20 letters and
        // digits.
        DocumentReference document = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        document.write(data, false);
        return Tasks.forResult(document);
    }
}
