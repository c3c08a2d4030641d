/*
 * Rebuilds a BinderFlagParcel by reading tagged fields up to the object's end, taking id 1 as the
 * flag and id 2 as the binder; missing fields stay false or null.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

public final class FlagBinderParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readObjectHeader(parcel);
    boolean flag = false;
    IBinder binder = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header
      int fieldId = (char) header;
      if (fieldId == 1) {
        flag = ParcelReader.readBoolean(parcel, header);
      } else if (fieldId != 2) {
        ParcelReader.skipField(parcel, header);
      } else {
        binder = ParcelReader.readBinder(parcel, header);
      }
    }
    ParcelReader.checkAtEnd(parcel, end);
    return new BinderFlagParcel(flag, binder);
  }

  @Override
  public final Object[] newArray(int size) {
    return new BinderFlagParcel[size];
  }
}
