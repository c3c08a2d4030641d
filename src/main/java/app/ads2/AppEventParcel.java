/*
 * Holds a flag, an event-listener binder and an extra binder, and writes them as a tagged parcel
 * object whose fields 1, 2 and 3 match the ids AppEventParcelCreator reads back. The constructor
 * turns the raw listener binder into an AppEventListener, and a null binder gives a null listener.
 */
package app.ads2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import ads.AdsManager;

import events.AppEventListener;
import events.AppEventListenerProxy;

import parcelable.BaseParcelable;

@Deprecated
public final class AppEventParcel extends BaseParcelable {
  public static final Parcelable.Creator<AppEventParcel> CREATOR = new AppEventParcelCreator();
  public final boolean enabled;
  public final AppEventListener listener;
  public final IBinder extra;

  public AppEventParcel(boolean enabled, IBinder eventListener, IBinder extra) {
    this.enabled = enabled;
    AppEventListener appEventListener;
    if (eventListener != null) {
      // Use the local implementation when the binder lives in this process, else wrap it in a proxy
      IInterface localInterface =
          eventListener.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
      appEventListener =
          localInterface instanceof AppEventListener
              ? (AppEventListener) localInterface
              : new AppEventListenerProxy(eventListener);
    } else {
      appEventListener = null;
    }
    this.listener = appEventListener;
    this.extra = extra;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int objectStart = AdsManager.beginObjectHeader(out, 20293);
    AdsManager.writeBoolean(out, 1, this.enabled);
    AppEventListener appEventListener = this.listener;
    // Writes the listener's binder rather than the listener object; a null listener writes a null
    // binder into field 2.
    AdsManager.writeIBinder(out, 2, appEventListener == null ? null : appEventListener.asBinder());
    AdsManager.writeIBinder(out, 3, this.extra);
    // Closes the object using the position returned by beginObjectHeader, so it must come after
    // every field write.
    AdsManager.finishObjectHeader(out, objectStart);
  }
}
