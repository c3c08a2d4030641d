/*
 * Parcelable holder for one Intent, written inside a header frame as field 1 and read back through
 * CREATOR.
 */
package app.chat.ipc;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import g6.ParcelableBase;
import ic.AdsManager;

public final class IntentParcel extends ParcelableBase {
    public static final Parcelable.Creator<IntentParcel> CREATOR = new IntentCreator();
    public Intent intent;

    public IntentParcel(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // endHeader needs the position that beginHeader returns, so the write of field 1 must stay
        // between the two calls.
        int headerPosition = AdsManager.beginHeader(parcel, 20293);
        AdsManager.writeParcelable(parcel, 1, intent, flags);
        AdsManager.endHeader(parcel, headerPosition);
    }
}
