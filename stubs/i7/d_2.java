// Stand-in for Play services OnCompleteListener under its obfuscated name i7.d_2 (k = onComplete).
package i7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface d_2 extends OnCompleteListener {
    void k(i_2 task);

    @Override
    default void g(Task task) {
        k((i_2) task);
    }
}
