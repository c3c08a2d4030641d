/*
 * Ignores the string it receives and always passes "Admob" to the wrapped listener.
 */
package app.ads;

import app.chat.web.StringResultListener;

public final class DelegatingCallback implements StringResultListener {

    public final StringResultListener delegate;

    @Override
    public final void onResult(String paramString) {
        this.delegate.onResult("Admob");
    }

    public DelegatingCallback(StringResultListener listener) {
        this.delegate = listener;
    }
}
