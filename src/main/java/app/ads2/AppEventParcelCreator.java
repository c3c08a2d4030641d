/*
 * Rebuilds an AppEventParcel by reading tagged fields until the object's end: id 1 is the flag, 2
 * the listener binder and 3 the extra binder, and any other id is skipped. Fields that are absent
 * keep their defaults of false and null.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import parcelable.ParcelReader;

public final class AppEventParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    IBinder binder2 = null;
    int end = ParcelReader.readObjectHeader(parcel);
    boolean flag = false;
    IBinder binder = null;
    // Fields may arrive in any order, because the loop dispatches on each header's id.
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The field id is the low 16 bits of the header
      int fieldId = (char) header;
      if (fieldId == 1) {
        flag = ParcelReader.readBoolean(parcel, header);
      } else if (fieldId == 2) {
        binder = ParcelReader.readBinder(parcel, header);
      } else if (fieldId != 3) {
        ParcelReader.skipField(parcel, header);
      } else {
        binder2 = ParcelReader.readBinder(parcel, header);
      }
    }
    ParcelReader.checkAtEnd(parcel, end);
    // Passes the raw listener binder on, and the AppEventParcel constructor resolves it to a
    // listener.
    return new AppEventParcel(flag, binder, binder2);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AppEventParcel[size];
  }
}
