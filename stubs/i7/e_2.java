// Play services OnFailureListener under its obfuscated name i7.e_2 (n = onFailure).
package i7;

import com.google.android.gms.tasks.OnFailureListener;

public interface e_2 extends OnFailureListener {
    void n(Exception e);

    @Override
    default void onFailure(Exception e) {
        n(e);
    }
}
