/*
 * Checks that the app's START_NOTIFICATION broadcast posts one notification with the given title
 * and text, and that its tap leads through the launcher activity to the intro screen. Each test
 * first clears shared state through TestSupport.reset. The send helper then resolves the broadcast
 * against the manifest, builds the single matching receiver by reflection and calls onReceive
 * directly. It idles the main looper so posted work finishes before the notification manager's
 * shadow is inspected.
 */
package com.dralador.basegpt.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.idle;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.dralador.supergpt.TestSupport;
import com.dralador.supergpt.activities.IntroActivity;
import com.dralador.supergpt.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/** Notifications (job 20): the START_NOTIFICATION broadcast posts one, and its tap opens the launcher. */
@RunWith(RobolectricTestRunner.class)
public class BaseReceiverTest {
    @Before
    public void resetSharedState() {
        TestSupport.reset();
    }


    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) context().getSystemService(NotificationManager.class));
    }

    /** The host's part: the broadcast goes to each receiver that the manifest declares for it. */
    private static void send(Intent intent) {
        java.util.List<ResolveInfo> receivers = context().getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one receiver must be declared for this intent; a missing or duplicated manifest
        // entry fails here instead of one being picked silently.
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(context(), intent);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become an AssertionError so a receiver that cannot be built
            // fails the test without a checked exception in the test's signature.
            throw new AssertionError(e);
        }
        // onReceive may post work to the main looper, and that work only runs while the looper is
        // idled.
        idle(100);
    }

    @Test
    public void theBroadcastPostsANotificationWhoseTapOpensTheLauncher() {
        send(new Intent("com.dralador.supergpt.START_NOTIFICATION")
                .setPackage(context().getPackageName())
                .putExtra("title", "New voices")
                .putExtra("message", "Try the new voices in the settings"));

        assertEquals(1, notifications().size());
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("New voices", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try the new voices in the settings", notification.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_AUTO_CANCEL must be set so the notification is removed once it is tapped.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals("channel-01-03", notification.getChannelId());

        // The content PendingIntent may hold several intents as a back stack; the last one is the
        // screen actually shown on tap.
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        Intent opened = tap[tap.length - 1];
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        MainActivity launcher = TestSupport.launch(MainActivity.class, opened);
        // The launcher started with the tap's intent passes straight on to IntroActivity, which is
        // where the tap ends up.
        assertEquals(IntroActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
