package app.ads;

/**
 * Passes success to the wrapped callback and drops failure, so failures are silent to the caller.
 */
public final class LoadForwarder implements AdCallback {

  public final AdCallback callback;

  @Override
  public final void onSuccess() {

      callback.onSuccess();
  }

  @Override
  public final void onFailure() {
  }

  public LoadForwarder(AdCallback callback) {
      this.callback = callback;
  }
}
