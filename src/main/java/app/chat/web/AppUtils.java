/*
 * Static helpers for app-wide settings and device facts. Each setting lives in a
 * shared-preferences file named after its own key, so a value is found only by the same key and
 * type it was written with. The put and get methods are plain aliases of the set and get2 ones.
 * Around them sit the device id (cached after its first lookup), the country code, the stored chat
 * history, the pro and purchase flags, a broadcast that reports the pro state to another package,
 * and text sharing.
 */
package app.chat.web;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dralador.supergpt.R;
import com.dralador.basegpt.model.History;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppUtils {
    /**
     * Mode 0 is MODE_PRIVATE. apply writes asynchronously, so later reads see the value at once
     * even though it may reach disk later.
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns false when the key was never set.
     */
    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, 0);
        return sharedPreferences.getBoolean(key, false);
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, 0);
        return sharedPreferences.getInt(key, defaultValue);
    }

    public static String getString2(Context context, String key, String defaultValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, 0);
        return sharedPreferences.getString(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        setBoolean(context, key, value);
    }

    public static void putInt(Context context, String key, int value) {
        setInt(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        setString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean2(context, key);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getInt2(context, key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getString2(context, key, defaultValue);
    }

    /**
     * The user id is the device id, so it stays the same across calls once cached.
     */
    public static String getUserId(Context context) {
        return getDeviceId(context);
    }

    /**
     * Purchased (no ads) or pro.
     */
    public static boolean isPremium(Context context) {
        return isPurchased(context);
    }

    public static boolean isPro(Context context) {
        return isProUser(context);
    }

    public static String getCountryCode(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = manager.getSimCountryIso();

            // An empty SIM country, as on a device without a SIM, falls back to the first locale's
            // country on API 24 and up, or the older locale field below that. Any exception gives
            // an empty string.
            if (TextUtils.isEmpty(countryCodeValue)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return context.getResources().getConfiguration().getLocales().get(0).getCountry();
                } else {
                    return context.getResources().getConfiguration().locale.getCountry();
                }
            }
            return countryCodeValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the id cached in the "imei1" file when present. Otherwise it reads ANDROID_ID and
     * caches it, so later calls return that same value.
     */
    public static String getDeviceId(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("imei1", 0);
            String imei1 = sharedPreferences.getString("imei1", null);
            if (imei1 != null) {
                return imei1;
            }
        } catch (Exception e) {
            // A failed cache read is reported to Crashlytics, and the lookup goes on with
            // ANDROID_ID.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        try {
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(android_id)) {
                setString(context, "imei1", android_id);
                return android_id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when ANDROID_ID is empty or cannot be read. This fixed value is not cached,
        // so the next call tries ANDROID_ID again.
        return "111111111111111";
    }

    /**
     * Reads the JSON array stored under "history" and returns its items in a new mutable list.
     */
    public static List<History> getHistory(Context context) {
        List<History> historyList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("history", 0);
        String historyString = sharedPreferences.getString("history", "");

        Gson jsonMapper = new Gson();
        History[] histories = jsonMapper.fromJson(historyString, History[].class);
        // With nothing stored, Gson produces no array and returns null, which leaves the list
        // empty.
        if (histories != null) {
            historyList.addAll(Arrays.asList(histories));
        }
        return historyList;
    }

    public static boolean isProUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_pro",
                0);
        return sharedPreferences.getBoolean("is_pro",
                false);
    }

    /**
     * Pro users count as purchased without the purchase flag being read.
     */
    public static boolean isPurchased(Context context) {
        if (isProUser(context)) {
            return true;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_purchased",
                0);
        return sharedPreferences.getBoolean("is_purchased",
                false);
    }

    /**
     * Sends the stored purchase token, the device id and the pro flag to one receiver class in
     * another package. Any failure is printed and logged, not thrown.
     */
    public static void sendProUserVerified(Context context) {
        try {
            Intent intent = new Intent("com.dralador.supergpt.PRO_USER_VERIFIED");
            String purchaseToken = context.getSharedPreferences("purchase_token", 0)
                    .getString("purchase_token", null);
            intent.putExtra("token", purchaseToken);
            intent.putExtra("userId", getDeviceId(context));
            intent.putExtra("isProUser", isProUser(context));
            // 0x20 is FLAG_INCLUDE_STOPPED_PACKAGES, so the broadcast also reaches the receiver
            // when its app is in the stopped state.
            intent.addFlags(0x20);
            ComponentName componentName = new ComponentName("com.dralador.cargpt",
                    "com.oncar.storeaa.verification.AppVerificationReceiver");
            // An explicit component limits delivery to that single receiver.
            intent.setComponent(componentName);
            context.sendBroadcast(intent);
            Log.e("sendProUserVerified", "sent");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("sendProUserVerified", "error: " + e.getMessage());
        }
    }

    public static void shareText(Activity activity, String prompt) {
        try {
            String text = activity.getString(R.string.share_header);
            String s = System.getProperty("line.separator");
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            // The shared text is the prompt, then the platform line separator, then the share
            // header string.
            i.putExtra(Intent.EXTRA_TEXT, prompt + s + text);
            i.setType("text/plain");
            activity.startActivity(Intent.createChooser(i, null));
            // The analytics event is logged only after the chooser has started without throwing.
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            mFirebaseAnalytics.logEvent("shareText", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
