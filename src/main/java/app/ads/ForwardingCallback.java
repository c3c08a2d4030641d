package app.ads;

/**
 * Passes both success and failure to the wrapped callback unchanged, with no other work.
 */
public final class ForwardingCallback implements AdCallback {
  public final AdCallback callback;

  @Override
  public final void onSuccess() {

      callback.onSuccess();
  }

  @Override
  public final void onFailure() {

      callback.onFailure();
  }

  public ForwardingCallback(AdCallback callback) {
      this.callback = callback;
  }
}
