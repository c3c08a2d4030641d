// Stand-in for Play services Task: a result or an exception, delivered to listeners on the main thread.
// Obfuscated names used by the app: g = addOnSuccessListener, e = addOnFailureListener, c = addOnCompleteListener,
// r = isSuccessful, n = getResult, m = getException.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(Object result, Exception exception) {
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

    public Task addOnSuccessListener(OnSuccessListener listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        whenComplete(() -> listener.g(this));
        return this;
    }

    public Task g(OnSuccessListener listener) {
        return addOnSuccessListener(listener);
    }

    public Task e(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public Task c(OnCompleteListener listener) {
        return addOnCompleteListener(listener);
    }

    public boolean r() {
        return isSuccessful();
    }

    public Object n() {
        return getResult();
    }

    public Exception m() {
        return getException();
    }
}
