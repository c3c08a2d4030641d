/*
 * Pass-through adapter that relays each outcome to the wrapped listener unchanged.
 */
package ads;

/**
 * Forwards both banner outcomes to the listener (MainActivity's WebViewReadyListener hides its
 * cover either way).
 */
public final class AdDisplayCallback implements AdCallback {
    public final AdCallback listener;

    /**
     * The listener is not checked here; a null one fails with NullPointerException on the first
     * outcome.
     */
    public AdDisplayCallback(AdCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        listener.onSuccess();
    }

    @Override
    public final void onFailure() {
        listener.onFailure();
    }
}
