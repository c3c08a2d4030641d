// AndroidX NotificationCompat.Builder under its obfuscated name c0.p: f = setLargeIcon, c = setAutoCancel,
// e = setContentTitle, d = setContentText, a = build; field s = the notification being built (s.icon is the
// small icon), field g = the content intent: a() hands both to the builder before it builds.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class p extends NotificationCompat.Builder {
    public final Notification s = new Notification();
    public PendingIntent g;

    public p(Context context, String channelId) {
        super(context, channelId);
    }

    public p f(Bitmap icon) {
        setLargeIcon(icon);
        return this;
    }

    public p c(boolean autoCancel) {
        setAutoCancel(autoCancel);
        return this;
    }

    public p e(CharSequence title) {
        setContentTitle(title);
        return this;
    }

    public p d(CharSequence text) {
        setContentText(text);
        return this;
    }

    public Notification a() {
        setSmallIcon(s.icon);
        setContentIntent(g);
        return build();
    }
}
