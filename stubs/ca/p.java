// Stand-in for Firestore QuerySnapshot under its build-A name ca.p, the snapshot a query gives (it is also an fa.p,
// the build-B name); its iterator is a ca.p.a_2 (also an fa.p.a_2).
package ca;

import java.util.Iterator;
import java.util.List;

public class p extends fa.p {
    public p(List<o_2> documents) {
        super(documents);
    }

    @Override
    public Iterator<o_2> iterator() {
        return new a_2(getDocuments().iterator());
    }

    /** The snapshot's iterator (the app casts iterator() to this class). */
    public static class a_2 extends fa.p.a_2 {
        a_2(Iterator<o_2> documents) {
            super(documents);
        }
    }
}
