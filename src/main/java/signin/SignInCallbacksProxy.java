/*
 * Client-side wrapper for a remote sign-in callbacks binder. It stores the binder with a
 * descriptor string, and asBinder returns that same binder.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;

public class SignInCallbacksProxy implements IInterface {
  public final IBinder remote;
  public final String descriptor;

  public SignInCallbacksProxy(IBinder iBinder, String descriptor) {
    this.remote = iBinder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.remote;
  }
}
