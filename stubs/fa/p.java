// Stand-in for Firestore QuerySnapshot under its build-B name fa.p; its iterator is an fa.p.a_2. The snapshots a
// query gives are ca.p, the build-A name, which extends this class.
package fa;

import com.google.firebase.firestore.QuerySnapshot;

import java.util.Iterator;
import java.util.List;

public class p extends QuerySnapshot {
    protected p(List<ca.o_2> documents) {
        super(documents);
    }

    @Override
    public Iterator<ca.o_2> iterator() {
        return new a_2(getDocuments().iterator());
    }

    /** The snapshot's iterator (the app casts iterator() to this class). */
    public static class a_2 implements Iterator<ca.o_2> {
        private final Iterator<ca.o_2> documents;

        protected a_2(Iterator<ca.o_2> documents) {
            this.documents = documents;
        }

        @Override
        public boolean hasNext() {
            return documents.hasNext();
        }

        @Override
        public ca.o_2 next() {
            return documents.next();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("QuerySnapshot does not support remove().");
        }
    }
}
