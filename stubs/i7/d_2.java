// Play services OnCompleteListener under its obfuscated name i7.d_2 (k = onComplete); it is added to an i7.i_2,
// which hands itself to the listener.
package i7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface d_2 extends OnCompleteListener {
    void k(i_2 task);

    @Override
    default void onComplete(Task task) {
        k((i_2) task);
    }
}
