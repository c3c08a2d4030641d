/*
 * Drives the app from the command line through system properties. With -Dbroadcast it sends that
 * action to every receiver the manifest declares and prints the notifications they post. Otherwise
 * it follows a chain of activity launches, each built from the intent its predecessor started,
 * then prints the texts of the last screen still open and renders it to a PNG. putExtras applies
 * -Dtext and -Dextra to whichever intent is used. The main looper is idled between steps so posted
 * and delayed starts take place.
 */
package com.dralador.supergpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here (README, "Start"): launches the launcher activity, or the
 * intent given by -Daction (with -Dtext for EXTRA_TEXT, -Dextra=name=value), lets each activity that the app
 * starts be launched as Android would, then prints the screen reached and writes target/screen.png.
 * A broadcast action (-Dbroadcast=...) is sent to the app instead, and the notifications it posts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The empty default means no broadcast; this branch returns early, so no activity is
        // launched when a broadcast is sent.
        String broadcast = System.getProperty("broadcast", "");
        if (!broadcast.isEmpty()) {
            Intent intent = new Intent(broadcast).setPackage(app.getPackageName());
            putExtras(intent);
            // The host hands the broadcast to each receiver that the manifest declares for it.
            for (android.content.pm.ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                System.out.println("receiver: " + receiver.activityInfo.name);
                ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor()
                        .newInstance()).onReceive(app, intent);
            }
            // Two seconds of looper time let receivers' posted or delayed work reach the
            // notification manager before it is read.
            idle(2);
            shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                    .getAllNotifications().forEach(n -> System.out.println("notification: "
                            + n.extras.getCharSequence("android.title") + " - " + n.extras.getCharSequence("android.text")));
            return;
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String action = System.getProperty("action", "");
        if (!action.isEmpty()) {
            // The type defaults to text/plain so share-style filters can match; resolveActivity
            // gives null when no activity of the app matches, and the loop then reports the intent
            // as leaving the app.
            intent = new Intent(action).setPackage(app.getPackageName()).setType(System.getProperty("type", "text/plain"));
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        }
        putExtras(intent);
        Activity shown = null;
        // At most ten launches, so activities that keep starting one another cannot loop forever.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            // An intent without a component, such as an implicit one for another app, is reported
            // and not launched.
            if (intent.getComponent() == null) {
                System.out.println("leaves the app: " + intent);
                break;
            }
            System.out.println("launch: " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs the activity through create, start, resume and visible, so it may
            // already have started the next screen and finished.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(3);
            // Activities that finish at once only route onward; the screen kept is the last one
            // that stayed open.
            if (!activity.isFinishing()) {
                shown = activity;
            }
            // getNextStartedActivity returns null when nothing was started, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (shown == null) {
            System.out.println("no screen is left open");
            return;
        }
        System.out.println("screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // Measuring and laying out at exactly 1080x1920 gives the decor view the same size as the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist for the write to succeed.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void putExtras(Intent intent) {
        if (!System.getProperty("text", "").isEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, System.getProperty("text"));
        }
        // -Dextra holds comma-separated name=value pairs split at the first '=', so "a=1,b=x=y"
        // gives a="1" and b="x=y"; pairs without '=' (including the empty default) are skipped,
        // and every value is a string.
        for (String pair : System.getProperty("extra", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so the recursion stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so only what a user could read is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
