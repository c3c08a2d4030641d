/*
 * Completion observer that is also its own Disposable: as an AtomicReference it holds the upstream
 * disposable, which onSubscribe sets once and dispose clears. Either terminal signal marks it
 * disposed. An error is then wrapped in ExceptionWrapper and sent to RxJavaPlugins.onError,
 * because the class has no downstream.
 */
package app.observable;

import java.util.concurrent.atomic.AtomicReference;

import plugins.RxJavaPlugins;
import reactive.CompletableObserver;
import disposables.Disposable;
import exceptions.ExceptionWrapper;
import internal.DisposableHelper;

public final class DisposableObserver extends AtomicReference<Disposable> implements CompletableObserver, Disposable {

    @Override
    public final void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        RxJavaPlugins.onError(new ExceptionWrapper(e));
    }

    @Override
    public final void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public final void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }
}
