/*
 * Receives sign-in callback transactions over Binder. It checks the interface descriptor, reads
 * the parcelables for each known code, and replies with no exception. Only code 8 acts on its
 * payload, by posting a SignInResponseTask to the receiver's handler. The stub relies on being
 * subclassed: it casts itself to BaseSignInCallbacks, and for code 8 to SignInCallbackReceiver.
 */
package signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import connection.ConnectionStatus;

import signinclient.SignInCallbackReceiver;
import signinclient.SignInResponseTask;

import signincore.AuthResult;
import signincore.BaseSignInCallbacks;
import signincore.ConsentResult;
import signincore.SignInResponse;

public class SignInCallbacksStub extends Binder implements IInterface {

  public SignInCallbacksStub() {
    // Registering the descriptor lets getInterfaceDescriptor return it for the enforceInterface
    // check below, and lets local callers get this object back from queryLocalInterface.
    this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel dataPosition, Parcel reply, int flags)
      throws RemoteException {
    // Codes above IBinder.LAST_CALL_TRANSACTION are system transactions handled by Binder. Codes
    // Binder does not handle reach the switch, which returns false for any code it doesn't list.
    if (code > 16777215) {
      if (super.onTransact(code, dataPosition, reply, flags)) {
        return true;
      }
    } else {
      dataPosition.enforceInterface(this.getInterfaceDescriptor());
    }
    // The cast fails at run time unless the object is a BaseSignInCallbacks subclass.
    BaseSignInCallbacks signInCallbacks = (BaseSignInCallbacks) this;
    switch (code) {
      default:
        return false;
      case 4:
        ParcelReader.read(dataPosition, Status.CREATOR);
        break;
      case 6:
        ParcelReader.read(dataPosition, Status.CREATOR);
        break;
      case 7:
        ParcelReader.read(dataPosition, Status.CREATOR);
        ParcelReader.read(dataPosition, GoogleSignInAccount.CREATOR);
        break;
      case 3:
        ParcelReader.read(dataPosition, ConnectionStatus.CREATOR);
        ParcelReader.read(dataPosition, AuthResult.CREATOR);
        break;
      case 8:
        SignInResponse response = ParcelReader.read(dataPosition, SignInResponse.CREATOR);
        // The response is handed to the receiver's handler, so SignInResponseTask runs on that
        // handler's thread rather than the binder thread.
        SignInCallbackReceiver signInActivity = (SignInCallbackReceiver) signInCallbacks;
        signInActivity.handler.post(new SignInResponseTask(signInActivity, response, 0));
        break;
      case 9:
        ParcelReader.read(dataPosition, ConsentResult.CREATOR);
        break;
    }

    // Every listed code writes an empty success reply; the default case returns false before this
    // and writes no reply.
    reply.writeNoException();
    return true;
  }
}
