/*
 * Holds a flag and one binder and writes them as a tagged parcel object, with the flag as field 1
 * and the binder as field 2, which FlagBinderParcelCreator reads back into a new instance.
 */
package app.ads2;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ads.AdsManager;

import parcelable.BaseParcelable;

public final class BinderFlagParcel extends BaseParcelable {

  public static final Parcelable.Creator<BinderFlagParcel> CREATOR = new FlagBinderParcelCreator();

  public final boolean enabled;
  public final IBinder binder;

  public BinderFlagParcel(boolean enabled, IBinder binder) {
    this.enabled = enabled;
    this.binder = binder;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int objectStart = AdsManager.beginObjectHeader(out, 20293);
    AdsManager.writeBoolean(out, 1, this.enabled);
    AdsManager.writeIBinder(out, 2, this.binder);
    AdsManager.finishObjectHeader(out, objectStart);
  }
}
