// Stand-in for Play services OnCompleteListener (g = onComplete, its obfuscated name).
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void g(Task task);
}
