// Stand-in for Firestore FieldPath under its build-A name ca.g_2: a(names) = FieldPath.of.
package ca;

import com.google.firebase.firestore.FieldPath;

public class g_2 extends FieldPath {
    private g_2(String... names) {
        super(names);
    }

    public static g_2 a(String... names) {
        return new g_2(names);
    }
}
