// Stand-in for Play services Task: a result or an exception, delivered to listeners on the main thread.
// Obfuscated names used by the app: g = addOnSuccessListener, e = addOnFailureListener, c = addOnCompleteListener,
// r = isSuccessful, n = getResult, m = getException. The app's tasks are made as i7.i_2 (the build-A name).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public TResult getResult() {
        return result;
    }

    /** Gives the result, throws the task's exception when it is of the given type. */
    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            if (type.isInstance(exception)) {
                throw type.cast(exception);
            }
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void setResult(TResult result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
        complete = true;
        for (Runnable runnable : pending) {
            post(runnable);
        }
        pending.clear();
    }

    private void whenComplete(Runnable runnable) {
        if (complete) {
            post(runnable);
        } else {
            pending.add(runnable);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener listener) {
        whenComplete(() -> listener.g(this));
        return this;
    }

    /** Activity-scoped: the listener is dropped when the activity is gone by the time the task completes. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        whenComplete(() -> {
            if (!activity.isDestroyed()) {
                listener.g(this);
            }
        });
        return this;
    }

    public Task<TResult> g(OnSuccessListener listener) {
        return addOnSuccessListener(listener);
    }

    public Task<TResult> e(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public Task<TResult> c(OnCompleteListener listener) {
        return addOnCompleteListener(listener);
    }

    public boolean r() {
        return isSuccessful();
    }

    public TResult n() {
        return getResult();
    }

    public Exception m() {
        return getException();
    }
}
