/*
 * Base for an observer that sits between an upstream source and a downstream observer of another
 * type, and presents itself downstream as a QueueDisposable. onSubscribe keeps the upstream, keeps
 * it as the queue too when it is a QueueDisposable, then passes this object downstream. The done
 * flag lets only the first terminal signal through, and a later error goes to
 * RxJavaPlugins.onError.
 */
package app.observable;

import fuseable.QueueDisposable;
import plugins.RxJavaPlugins;
import reactive.Observer;
import disposables.Disposable;
import internal.DisposableHelper;

public abstract class FuseableObserver<T, R> implements Observer<T>, QueueDisposable<R> {

    public final Observer<? super R> downstream;

    public Disposable upstream;

    public QueueDisposable<T> queue;

    public boolean done;

    public int sourceMode;

    public FuseableObserver(Observer<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(upstream, d)) {
            this.upstream = d;
            if (d instanceof QueueDisposable) {
                this.queue = (QueueDisposable<T>) d;
            }

            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        done = true;
        downstream.onError(e);
    }

    @Override
    public final void clear() {
        // The queue is set only when the upstream was a QueueDisposable; otherwise this throws
        // NullPointerException, and isEmpty has the same precondition.
        queue.clear();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final void dispose() {
        upstream.dispose();
    }

    public final int fusionMode(int mode) {
        // Returns 0 for every requested mode, so fusion is never granted.
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return queue.isEmpty();
    }
}
