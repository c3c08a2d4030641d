// Stand-in for androidx NotificationCompat.Builder under its obfuscated name c0.p: f = setLargeIcon,
// c = setAutoCancel, e = setContentTitle, d = setContentText, a = build; field s = the notification being
// built (s.icon is the small icon), field g = the content intent. a() builds a platform Notification.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class p {
    public final Notification s = new Notification();
    public PendingIntent g;
    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private Bitmap largeIcon;

    public p(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    public p f(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public p c(boolean autoCancel) {
        if (autoCancel) {
            s.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            s.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    public p e(CharSequence title) {
        this.title = title;
        return this;
    }

    public p d(CharSequence text) {
        this.text = text;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(s.when)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setContentIntent(g)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (s.icon != 0) {
            builder.setSmallIcon(s.icon);
        }
        return builder.build();
    }
}
