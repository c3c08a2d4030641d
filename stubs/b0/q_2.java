// AndroidX NotificationCompat.Builder under its obfuscated name b0.q_2 (the members are in c0.p).
package b0;

import android.content.Context;

import c0.p;

public class q_2 extends p {
    public q_2(Context context, String channelId) {
        super(context, channelId);
    }
}
