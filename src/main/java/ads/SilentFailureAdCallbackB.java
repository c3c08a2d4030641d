package ads;

/**
 * Forwards only success. Failures are dropped, so the delegate never receives onFailure.
 */
public final class SilentFailureAdCallbackB implements AdCallback {
    public final AdCallback delegate;

    public SilentFailureAdCallbackB(AdCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        delegate.onSuccess();
    }

    @Override
    public void onFailure() {
        // do nothing - this is what makes it "silent"
    }
}
