// Stand-in for Firestore SetOptions: a merging set() keeps the fields it does not write. The app names it ca.r_2
// (build A), whose d = SetOptions.merge().
package com.google.firebase.firestore;

public class SetOptions {
    final boolean merge;

    protected SetOptions(boolean merge) {
        this.merge = merge;
    }
}
