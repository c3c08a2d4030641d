// Stand-in for Play services Task under its obfuscated name i7.i_2; g/e/c hand back an i7.i_2 so that chained
// calls keep this type.
package i7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class i_2<TResult> extends Task<TResult> {
    @Override
    public i_2<TResult> g(OnSuccessListener listener) {
        addOnSuccessListener(listener);
        return this;
    }

    @Override
    public i_2<TResult> e(OnFailureListener listener) {
        addOnFailureListener(listener);
        return this;
    }

    @Override
    public i_2<TResult> c(OnCompleteListener listener) {
        addOnCompleteListener(listener);
        return this;
    }
}
