// Stand-in for Firestore SetOptions under its build-A name ca.r_2: d = SetOptions.merge().
package ca;

import com.google.firebase.firestore.SetOptions;

public class r_2 extends SetOptions {
    public static final r_2 d = new r_2(true);

    private r_2(boolean merge) {
        super(merge);
    }
}
