// Stand-in for Firestore SetOptions: a merging set() keeps the fields it does not write.
package com.google.firebase.firestore;

public class SetOptions {
    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /**
     * Firestore also offers mergeFields; this stub has only merge().
     */
    public static SetOptions merge() {
        return MERGE;
    }
}
