/*
 * Wraps a Messenger so it can cross a Parcel as a bare strong binder. MessengerCreator reads that
 * binder back into a new Messenger. equals and hashCode both go through getBinder, so two
 * instances around the same binder compare equal even though their Messenger objects differ.
 */
package app.chat.ipc;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class MessengerParcel implements Parcelable {
    public static final Parcelable.Creator<MessengerParcel> CREATOR = new MessengerCreator();
    public Messenger messenger;

    public MessengerParcel(IBinder iBinder) {
        this.messenger = new Messenger(iBinder);
    }

    public final IBinder getBinder() {
        Messenger messenger = this.messenger;
        Objects.requireNonNull(messenger);
        return messenger.getBinder();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            // An argument that is not a MessengerParcel fails the cast and yields false instead of
            // throwing.
            return getBinder().equals(((MessengerParcel) obj).getBinder());
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return getBinder().hashCode();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Messenger messenger = this.messenger;
        Objects.requireNonNull(messenger);
        parcel.writeStrongBinder(messenger.getBinder());
    }
}
