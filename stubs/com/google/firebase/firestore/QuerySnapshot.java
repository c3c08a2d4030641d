// Stand-in for Firestore QuerySnapshot: the documents a query read, in order. Its documents are ca.o_2
// (QueryDocumentSnapshot under its build-A name, a subclass of the build-B name fa.o_2), so that the loops of both
// builds type-check; a query answers with a ca.p (build A), which is also an fa.p (build B).
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuerySnapshot implements Iterable<ca.o_2> {
    private final List<ca.o_2> documents;

    protected QuerySnapshot(List<ca.o_2> documents) {
        this.documents = new ArrayList<>(documents);
    }

    public List<ca.o_2> getDocuments() {
        return documents;
    }

    @Override
    public Iterator<ca.o_2> iterator() {
        return documents.iterator();
    }
}
