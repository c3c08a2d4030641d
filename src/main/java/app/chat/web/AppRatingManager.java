/*
 * Configures and schedules a rate-us setup for an activity through a lazily created static
 * instance. initRating writes four display thresholds into the "awesome_app_rate" preferences. It
 * then fills the options of the dc.a_2 builder with string resources, the round launcher icon and
 * an hc.a_2 listener. Last, it posts a CapacityNotifier that runs ten seconds later with the
 * activity and the builder.
 */
package app.chat.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import app.credits.CapacityNotifier;

import com.dralador.supergpt.R;

public final class AppRatingManager {
    public static AppRatingManager instance;

    public static AppRatingManager getInstance() {
        if (instance == null) {
            instance = new AppRatingManager();
        }
        return instance;
    }

    public void initRating(g.g_2 activity) {
        hc.a_2 listener = new hc.a_2();
        dc.a_2 ratingDialogBuilder = new dc.a_2(activity);
        Context context = ratingDialogBuilder.a_5;
        Log.v("awesome_app_rating", "Set minimum launch times to 5.");
        // Each threshold is written into the same private (mode 0) file with its own editor and
        // apply. The values are at least 5 launches and 2 days before the first showing, then 5
        // launches and 10 days before it shows again.
        SharedPreferences sharedPreferences = context.getSharedPreferences("awesome_app_rate", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("minimum_launch_times", 5);
        editor.apply();
        Context context2 = ratingDialogBuilder.a_5;
        Log.v("awesome_app_rating", "Set minimum days to 2.");
        SharedPreferences sharedPreferences2 = context2.getSharedPreferences("awesome_app_rate", 0);
        SharedPreferences.Editor editor2 = sharedPreferences2.edit();
        editor2.putInt("minimum_days", 2);
        editor2.apply();
        Context context3 = ratingDialogBuilder.a_5;
        Log.v("awesome_app_rating", "Set minimum launch times to show the dialog again to 5.");
        SharedPreferences sharedPreferences3 = context3.getSharedPreferences("awesome_app_rate", 0);
        SharedPreferences.Editor editor3 = sharedPreferences3.edit();
        editor3.putInt("minimum_launch_times_to_show_again", 5);
        editor3.apply();
        Context context4 = ratingDialogBuilder.a_5;
        Log.v("awesome_app_rating", "Set minimum days to show the dialog again to 10.");
        SharedPreferences sharedPreferences4 = context4.getSharedPreferences("awesome_app_rate", 0);
        SharedPreferences.Editor editor4 = sharedPreferences4.edit();
        editor4.putInt("minimum_days_to_show_again", 10);
        editor4.apply();
        fc.j_2 dialogOptions = ratingDialogBuilder.b;
        dialogOptions.w = 9;
        Log.d("awesome_app_rating", "Set rating threshold to 4.");

        fc.j_2 options = ratingDialogBuilder.b;
        // The titles, store message, button label and feedback texts are given as resource ids,
        // not text, so they resolve in the device language when used.
        options.x = R.string.rate_us_title;
        options.z = R.string.rate_us_on_store_title;
        options.A = R.string.rate_us_on_store_message;
        options.y.u = R.string.rate_us_button;
        options.C = R.string.feedback_title;
        options.G = R.string.feedback_message;
        Object lock = d0.a_2.a_5;
        // The round launcher icon is loaded against the activity and placed in the options' icon
        // field below.
        final Drawable icon = d0.a_2.c_2.b(activity, R.mipmap.ic_launcher_round);

        ratingDialogBuilder.b.u = icon;
        Log.d("awesome_app_rating", "Use custom icon drawable.");

        ratingDialogBuilder.b.F = listener;
        // new Handler() binds to the calling thread's looper, so initRating must run on a thread
        // that has one, normally the main thread. The CapacityNotifier runs there 10000 ms (10 s)
        // later.
        new Handler().postDelayed(new CapacityNotifier(activity, ratingDialogBuilder, 1), 10000);
    }
}
