// Play services OnSuccessListener under its obfuscated name i7.f (f = onSuccess).
package i7;

import com.google.android.gms.tasks.OnSuccessListener;

public interface f extends OnSuccessListener {
    void f(Object result);

    @Override
    default void onSuccess(Object result) {
        f(result);
    }
}
