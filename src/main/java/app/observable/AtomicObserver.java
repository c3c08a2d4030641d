/*
 * Forwards values and errors from a single-value source to a downstream observer. The disposable
 * received in onSubscribe goes into an AtomicReference passed in by the caller, so whoever built
 * this observer holds the same reference and sees it.
 */
package app.observable;

import java.util.concurrent.atomic.AtomicReference;

import reactive.SingleObserver;
import disposables.Disposable;
import internal.DisposableHelper;

public final class AtomicObserver<T> implements SingleObserver<T> {

    public final AtomicReference<Disposable> upstream;
    public final SingleObserver<? super T> downstream;

    public AtomicObserver(AtomicReference<Disposable> upstream, SingleObserver<? super T> downstream) {
        this.upstream = upstream;
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The reference is shared with the constructor's caller, so the disposable stored here is
        // reachable from outside this observer.
        DisposableHelper.replace(upstream, d);
    }

    @Override
    public final void onNext(T value) {
        downstream.onNext(value);
    }

    @Override
    public final void onError(Throwable e) {
        downstream.onError(e);
    }
}
