/*
 * Static helpers shared by the screens: preference reads and writes, pro and purchase flags, daily
 * usage counters, device and locale lookups, and intents for sharing, launching and notifications.
 * Every preference helper stores its value under its key inside a private preferences file that
 * has that same key as its name. A value written with setInt(ctx, k, v) is therefore read back
 * only by getInt(ctx, k, d) with the same k. The lookup and intent helpers catch and print their
 * failures, so callers get empty or default results rather than exceptions.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AppUtils {

   /**
    * Reads the same file and key that setBoolean(ctx, "is_pro", ...) writes, and is false until
    * something stores true.
    */
   public static boolean isPro(Context context) {
        return context.getSharedPreferences("is_pro", 0).getBoolean("is_pro", false);
    }

    /**
     * Mode 0 is MODE_PRIVATE. apply() returns at once and writes to disk in the background, while
     * the next read already sees the new value.
     */
    public static void setBoolean(Context context, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    public static void setInt(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        edit.putInt(str, i);
        edit.apply();
    }

    public static void setString(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences(str, 0).edit();
        edit.putString(str, str2);
        edit.apply();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCountryCode(Context context) {
        try {
            // A non-empty SIM country wins. Otherwise the first locale of the current
            // configuration is used, through getLocales() from API 24 and through the older locale
            // field below that. Any exception, including a missing telephony service, yields an
            // empty string.
            String simCountryIso = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
            if (!TextUtils.isEmpty(simCountryIso)) {
                return simCountryIso;
            }
            Configuration configuration = context.getResources().getConfiguration();
            return Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0).getCountry() : configuration.locale.getCountry();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        try {
            // After the first successful lookup the id is cached in its own "imei1" file, so later
            // calls return it without asking the system. A failure to read the cache is only
            // recorded to Crashlytics, and the lookup carries on.
            String string = context.getSharedPreferences("imei1", 0).getString("imei1", null);
            if (string != null) {
                return string;
            }
        } catch (Exception e2) {
            FirebaseCrashlytics.getInstance().recordException(e2);
        }
        try {
            String string2 = Settings.Secure.getString(context.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(string2)) {
                // Only a non-empty ANDROID_ID is cached. The fixed fallback below is never stored,
                // so the next call asks the system again.
                setString(context, "imei1", string2);
                return string2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "111111111111111";
    }

    public static List<History> getHistory(Context context) {
        ArrayList arrayList = new ArrayList();
        // A missing key reads as "", which Gson parses to null, so the result is an empty list.
        // Malformed JSON is not caught and propagates. The result is a new ArrayList, so editing
        // it changes nothing that is stored.
        History[] historyArr = new Gson().fromJson(context.getSharedPreferences("history", 0).getString("history", ""), History[].class);
        if (historyArr != null) {
            arrayList.addAll(Arrays.asList(historyArr));
        }
        return arrayList;
    }

    public static boolean getBoolean(Context context, String str, boolean z) {
        return context.getSharedPreferences(str, 0).getBoolean(str, z);
    }

    public static int getInt(Context context, String str, int i) {
        return context.getSharedPreferences(str, 0).getInt(str, i);
    }

    public static String getString(Context context, String str, String str2) {
        return context.getSharedPreferences(str, 0).getString(str, str2);
    }

    /**
     * The three methods ending in 2 only delegate to the plain getters with the same arguments.
     */
    public static boolean getBoolean2(Context context, String str, boolean z) {
        return getBoolean(context, str, z);
    }

    public static int getInt2(Context context, String str, int i) {
        return getInt(context, str, i);
    }

    public static String getString2(Context context, String str, String str2) {
        return getString(context, str, str2);
    }

    public static int getDailyImageUsage(Context context) {
        // Today is formatted as day/month/year text and compared with the stored day. On a match
        // the stored count is returned unchanged, so 3 stays 3. On any other day, including the
        // first run when the stored day is empty, the count is reset to 0, today is stored, and 0
        // is returned. This method never increments the count.
        String format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        int int1 = getInt(context, "totalDailyImageUsage", 0);
        if (getString(context, "lastImageDate", "").equals(format)) {
            return int1;
        }
        setInt(context, "totalDailyImageUsage", 0);
        setString(context, "lastImageDate", format);
        return 0;
    }

    public static int getDailyUsage(Context context) {
        // Pro users always get 0, and their stored count and date are left untouched.
        if (isPro(context)) {
            return 0;
        }
        String format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
        int int1 = getInt(context, "totalDailyUsage", 0);
        if (getString(context, "lastDate", "").equals(format)) {
            return int1;
        }
        setInt(context, "totalDailyUsage", 0);
        setString(context, "lastDate", format);
        return 0;
    }

    /**
     * True when either the pro flag or the separate "is_purchased" flag is set.
     */
    public static boolean isPurchased(Context context) {
        if (isPro(context)) {
            return true;
        }
        return getBoolean(context, "is_purchased", false);
    }

    public static boolean openTextToImageApp(Context context) {
        // Returns false when that package has no launch intent, for example when it is not
        // installed.
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.dralador.texttoimage");
        if (launchIntentForPackage == null) {
            return false;
        }
        launchIntentForPackage.putExtra("openProAA", true);
        // NEW_TASK is required because the start goes through the application context, which has
        // no task of its own.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(launchIntentForPackage);
        return true;
    }

    public static void shareImage(Context context, String str, Bitmap bitmap) {
        try {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            // The file name carries the current time in milliseconds, so repeated shares do not
            // overwrite each other. The quality argument of 100 has no effect on PNG, which is
            // lossless.
            String str2 = "image" + System.currentTimeMillis() + ".png";
            String str3 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + str2;
            File file = new File(str3);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            Uri parse = Uri.parse("file://" + file.getPath());
            String string = context.getString(R.string.share_header);
            String property = System.getProperty("line.separator");
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("android.intent.extra.STREAM", parse);
            // With text, the extra reads text, two line separators, then the share header, e.g.
            // "hello" followed by two breaks and the header. A null text leaves only the image.
            if (str != null) {
                intent.putExtra("android.intent.extra.TEXT", str + property + property + string);
            }
            intent.setType("image/png");
            context.startActivity(Intent.createChooser(intent, "Share with"));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public static void shareText(Context context, String str) {
        try {
            String string = context.getString(R.string.share_header);
            String property = System.getProperty("line.separator");
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            // Text and header are joined by a single line separator, one fewer than shareImage
            // uses.
            intent.putExtra("android.intent.extra.TEXT", str + property + string);
            intent.setType("text/plain");
            context.startActivity(Intent.createChooser(intent, null));
            // The analytics event is logged only after the chooser has started; if startActivity
            // throws, nothing is logged.
            FirebaseAnalytics.getInstance(context).logEvent("shareText", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void share4check(Context context, String str) {
        shareText(context, str);
    }

    public static void showNotification(Context context, String str, String str2) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
            int i = Build.VERSION.SDK_INT;
            int i2 = i >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_NONE;
            // Notification channels exist from API 26. Calling createNotificationChannel again
            // with the same id on later notifications does not create a duplicate.
            if (i >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("channel-01-03", "Channel Pro", i2));
            }
            Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "channel-01-03");
            notificationBuilder.setLargeIcon(decodeResource);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
            notificationBuilder.setContentTitle(str);
            notificationBuilder.setContentText(str2);
            TaskStackBuilder create = TaskStackBuilder.create(context);
            // The target activity class is looked up by a name built from the package name. If no
            // class has that name, ClassNotFoundException is swallowed by the catch below and no
            // notification appears.
            create.addNextIntent(new Intent(context, Class.forName(context.getPackageName() + ".activities.MainActivity")));
            notificationBuilder.setContentIntent(create.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE));
            // Because the id is fixed, each new notification replaces the previous one instead of
            // stacking. Auto-cancel removes it when it is tapped.
            notificationManager.notify(145423, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
