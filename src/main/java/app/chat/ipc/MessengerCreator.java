/*
 * Rebuilds a MessengerParcel from the single strong binder that MessengerParcel.writeToParcel
 * writes, so reading and writing must stay symmetric.
 */
package app.chat.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        return new MessengerParcel(readStrongBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MessengerParcel[i];
    }
}
