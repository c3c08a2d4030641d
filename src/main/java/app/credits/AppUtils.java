/*
 * Static helpers over shared preferences, device info, sharing and notifications. Every value is
 * stored as one entry in a preference file named after its own key, so the getter and the setter
 * for a value must use the same string. The pro, purchased, email, id and daily counter helpers
 * all read that layout. The daily counters compare a stored day string with today's and zero
 * themselves when the two differ. The country, sharing and notification helpers catch exceptions
 * and only print them, so callers see no error.
 */
package app.credits;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.dralador.basegpt.model.History;
import com.dralador.supergpt.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AppUtils {
    public static boolean isPro(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_pro", Context.MODE_PRIVATE);
        // Reads the same file and key that putBoolean(context, "is_pro", …) writes; false when
        // unset.
        return sharedPreferences.getBoolean("is_pro", false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    // Get app version
    public static String getAppVersion(Context context) {
        // Returns the empty string if the package lookup fails; versionName itself may also be
        // null.
        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static String getCountryCode(Context context) {
        try {
            // A missing telephony service or any other exception lands in the catch and yields the
            // empty string.
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String simCountry = manager.getSimCountryIso();
            // The case of the result depends on its source: the SIM path gives a lower-case ISO
            // code such as us, the locale path an upper-case one such as US.
            if (!TextUtils.isEmpty(simCountry)) {
                return simCountry;
            } else {
                // Fall back to the country of the configured locale
                Locale locale;
                // Before API 24 only the single deprecated locale field exists; later the first
                // entry of the locale list is used.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    locale = context.getResources().getConfiguration().locale;
                } else {
                    locale = context.getResources().getConfiguration().getLocales().get(0);
                }
                // May be empty when the locale carries no country.
                return locale.getCountry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getImei(Context context) {
        try {
            // The id is cached under imei1, so later calls return the same value without querying
            // settings again.
            SharedPreferences preferences = context.getSharedPreferences("imei1", Context.MODE_PRIVATE);
            String imei = preferences.getString("imei1", null);
            if (imei != null) {
                return imei;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            // ANDROID_ID is used despite the method name, and it is stored only when non-empty.
            String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // If deviceId is not empty, store it in storage and return
            if (!TextUtils.isEmpty(deviceId)) {
                AppUtils.putString(context, "imei1", deviceId);
                return deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default imei
        return "111111111111111";
    }

    // Open premium app
    public static boolean openProApp(Context context) {
        // Package of the pro app
        final String proAppPack = "com.dralador.texttoimage";
        // Get the intent to open the app
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(proAppPack);
        if (intent != null) {
            intent.putExtra("openProAA", true);
            // NEW_TASK is required because the start is made from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
    public static List<History> getHistory(Context context) {

        List<History> history = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);

        String json = sharedPreferences.getString("history", "");

        // With nothing stored, the empty default parses to null and the list stays empty;
        // malformed JSON throws from Gson and is not caught here.
        History[] storedHistory = new Gson().fromJson(json, History[].class);
        if (storedHistory != null)
            history.addAll(Arrays.asList(storedHistory));

        return history;
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }


    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }


    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    public static int getDailyImageUsage(Context context) {
        final String pattern = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // The day key uses the default locale and time zone, so changing either can trigger a
        // reset.
        String date = sdf.format(new Date());

        int dailyUsage = context.getSharedPreferences("totalDailyImageUsage", Context.MODE_PRIVATE)
                .getInt("totalDailyImageUsage", 0);

        // Reset the usage if date changes
        String lastDate = context.getSharedPreferences("lastImageDate", Context.MODE_PRIVATE)
                .getString("lastImageDate", "");
        // Example: a count of 7 saved under an earlier day returns 0 and overwrites both the count
        // and the day. The very first call also resets, since the empty default never matches.
        // Nothing here increments the count.
        if (!lastDate.equals(date)) {
            AppUtils.putInt(context,"totalDailyImageUsage", 0);
            AppUtils.putString(context, "lastImageDate", date);
            dailyUsage = 0;
        }
        return dailyUsage;
    }

    public static int getDailyUsage(Context context) {
        // Pro users get 0 before any preference is read, so their count and lastDate are left
        // untouched.
        if (isPro(context)) {
            return 0;
        }
        final String pattern = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        String date = sdf.format(new Date());

        int dailyUsage = context.getSharedPreferences("totalDailyUsage", Context.MODE_PRIVATE).getInt("totalDailyUsage", 0);

        // Reset the usage if date changes
        String lastDate = context.getSharedPreferences("lastDate", Context.MODE_PRIVATE)
                .getString("lastDate", "");

        // Same reset rule as getDailyImageUsage, but with its own count and date keys, so the two
        // counters roll over independently.
        if (!lastDate.equals(date)) {
            AppUtils.putInt(context,"totalDailyUsage", 0);
            AppUtils.putString(context, "lastDate", date);
            dailyUsage = 0;
        }
        return dailyUsage;
    }

    public static String getUserEmail(Context context){
        SharedPreferences preferences = context.getSharedPreferences("userEmail", Context.MODE_PRIVATE);
        // Empty string when no email has been stored.
        return preferences.getString("userEmail","");
    }


    public static boolean isPurchased(Context context) {
        // A pro flag alone makes this true; otherwise the separate is_purchased flag decides.
        if(AppUtils.isPro(context)||isPro(context)) return true;
        SharedPreferences preferences = context.getSharedPreferences("is_purchased", Context.MODE_PRIVATE);
        return preferences.getBoolean("is_purchased", false);
    }

    public static void shareText(Context context, String text) {
        try {
            String shareHeader = context.getString(R.string.share_header);
            String nLine = System.getProperty("line.separator");
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            // The platform line separator puts the share header on its own line after the text.
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text + nLine + shareHeader);
            sharingIntent.setType("text/plain");
            // A null chooser title leaves the title to the system; the analytics event is logged
            // only after the start call returns, so a failed start logs nothing.
            context.startActivity(Intent.createChooser(sharingIntent, null));
            FirebaseAnalytics.getInstance(context).logEvent("shareText", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareImage(final Context context, final String aiPrompt, final Bitmap bitmap) {
        try {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            // The millisecond timestamp keeps file names distinct between shares.
            String fileName = "image" + System.currentTimeMillis() + ".png";
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;

            File file = new File(path);
            try (OutputStream output = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                output.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write ends the method without showing the chooser.
                return;
            }
            Uri imageUri = Uri.parse("file://" + file.getPath());
            String shareHeader = context.getString(R.string.share_header);
            String nLine = System.getProperty("line.separator");
            Intent storage = new Intent(Intent.ACTION_SEND);
            storage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            storage.putExtra(Intent.EXTRA_STREAM, imageUri);
            // With a null prompt only the image is sent; otherwise a blank line separates the
            // prompt from the header.
            if (aiPrompt != null) {
                storage.putExtra(Intent.EXTRA_TEXT, aiPrompt + nLine + nLine + shareHeader);
            }
            storage.setType("image/png");
            context.startActivity(Intent.createChooser(storage, "Share with"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNotification(Context context, String title, String body) {
        try {
            String channelId = "channel-01-03";
            String channelName = "Channel Pro";

            final NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created only on API 26 and later, all of which pass the N check, so
            // any channel made here gets IMPORTANCE_HIGH and the NONE branch never reaches it.
            int importance = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_NONE;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                @SuppressLint("WrongConstant")
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        channelName, importance);
                // Re-creating a channel with an existing id keeps a single channel, so running
                // this on every call is harmless.
                notificationManager.createNotificationChannel(notificationChannel);
            }

            Bitmap bit = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
            notificationBuilder.setLargeIcon(bit);

            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(body);

            final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            // The activity is resolved by name from the package name; if no such class exists,
            // ClassNotFoundException lands in the catch and no notification is shown.
            Class mainActivity = Class.forName(context.getPackageName() + ".MainActivity");

            Intent resultIntent = new Intent(context, mainActivity);
            stackBuilder.addNextIntent(resultIntent);
            // A mutability flag such as FLAG_IMMUTABLE is required for PendingIntents on API 31
            // and later.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE);
            notificationBuilder.setContentIntent(resultPendingIntent);

            // The fixed id makes each call replace the previous notification posted here instead
            // of stacking.
            notificationManager.notify(145423, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Other names callers use for the helpers above.

    public static boolean isSubscribed(Context context) {
        return isPro(context);
    }

    /** Pro or bought the ad-free option: no ads are shown. */
    public static boolean isPremium(Context context) {
        return isPurchased(context);
    }

    public static boolean isAdFree(Context context) {
        return isPurchased(context);
    }

    /**
     * Device id and user id both come from getImei, so they are always equal.
     */
    public static String getDeviceId(Context context) {
        return getImei(context);
    }

    public static String getUserId(Context context) {
        return getImei(context);
    }

    public static String getEmail(Context context) {
        return getUserEmail(context);
    }

    public static int getInt3(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }
}
