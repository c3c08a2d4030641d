package app.observable;

import reactive.Observer;

public class ValueFuseQueue<T> extends AbstractFuseQueue<T> {

    public T value;

    public final Observer<? super T> downstream;

    public ValueFuseQueue(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public final T poll() {
        // State 16 means a value is waiting to be taken
        if (get() == 16) {
            var v = value;
            this.value = null;
            lazySet(32);
            return v;
        }
        return null;
    }

    @Override
    public final int requestFusion(int mode) {
        // Only async fusion (2) is granted; any other request gets none (0)
        if ((mode & 2) == 0) {
            return 0;
        }
        lazySet(8);
        return 2;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }
}
