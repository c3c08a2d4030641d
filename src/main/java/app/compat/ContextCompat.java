/*
 * Static helpers around Context: a permission check for the calling process, a cached
 * ColorStateList lookup, and nested groups that call the matching Context methods directly.
 * getColorStateList keeps lists inflated from XML in ResourcesCache, keyed first by the Resources
 * and Theme pair and then by resource id. Both of its locked sections use sColorStateCacheLock, so
 * lookups and stores into that cache do not interleave.
 */
package app.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.util.Objects;
import java.util.WeakHashMap;

import app.compat.res.ColorStateListInflater;
import app.compat.res.ResourcesCache;

public class ContextCompat {
    public static final Object sLock = new Object();

    public static final Object sCacheLock = new Object();

    /**
     * Asks about this process's own pid and uid, so the answer is about this app. It returns
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. A null permission throws
     * NullPointerException with the message before any lookup.
     */
    public static int checkSelfPermission(Context context, String str) {
        Objects.requireNonNull(str, "permission must be non-null");
        return context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Order: look up the cache under the lock and return a hit; otherwise resolve the value,
     * inflate XML for non-color types, fall back to the framework when nothing was inflated, and
     * store the new list. The lock is released during inflation, so slow XML parsing does not
     * block other lookups.
     */
    public static ColorStateList getColorStateList(Context context, int i2) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> threadLocal = ResourcesCache.sTempTypedValue;
        ResourcesCache.ColorStateListCacheKey k = new ResourcesCache.ColorStateListCacheKey(resources, theme);
        Object obj = ResourcesCache.sColorStateCacheLock;
        ColorStateList colorStateList = null;
        // A cached list is reused only if it was built for the current configuration and theme
        synchronized (obj) {
            WeakHashMap<ResourcesCache.ColorStateListCacheKey, SparseArray<ResourcesCache.ColorStateListCacheEntry>> weakHashMap = ResourcesCache.sColorStateCaches;
            SparseArray<ResourcesCache.ColorStateListCacheEntry> sparseArray = weakHashMap.get(k);
            if (sparseArray != null && sparseArray.size() > 0) {
                ResourcesCache.ColorStateListCacheEntry entry = sparseArray.get(i2);
                if (entry != null) {
                    // For example, an entry cached before a rotation fails the configuration
                    // equals check, is removed and is rebuilt below. A null theme matches only
                    // entries stored with themeHash 0.
                    if (entry.configuration.equals(resources.getConfiguration()) && ((theme == null && entry.themeHash == 0) || (theme != null && entry.themeHash == theme.hashCode()))) {
                        colorStateList = entry.value;
                    } else {
                        sparseArray.remove(i2);
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        ThreadLocal<TypedValue> threadLocal2 = ResourcesCache.sTempTypedValue;
        // Each thread keeps its own TypedValue, so the value is reused across calls without
        // locking.
        TypedValue typedValue = threadLocal2.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal2.set(typedValue);
        }
        // resolveRefs is true, so references are followed and type describes the final value. An
        // unknown id throws Resources.NotFoundException, which is not caught here.
        resources.getValue(i2, typedValue, true);
        int i3 = typedValue.type;
        ColorStateList colorStateList2 = null;
        // Types 28..31 are plain color values, only other resources are inflated as XML
        if ((i3 >= 28 && i3 <= 31 ? 1 : 0) != 0) {
            colorStateList2 = null;
        } else {
            XmlResourceParser xml = resources.getXml(i2);
            try {
                colorStateList2 = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception e) {
                // Any inflation failure is logged and leaves the result null, so the framework
                // handles that id.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList2 == null) {
            // Framework results are not stored, so plain colors are resolved again on every call.
            return ResourcesCache.FrameworkColors.getColorStateList(resources, i2, theme);
        }
        synchronized (obj) {
            WeakHashMap<ResourcesCache.ColorStateListCacheKey, SparseArray<ResourcesCache.ColorStateListCacheEntry>> weakHashMap2 = ResourcesCache.sColorStateCaches;
            SparseArray<ResourcesCache.ColorStateListCacheEntry> sparseArray2 = weakHashMap2.get(k);
            if (sparseArray2 == null) {
                sparseArray2 = new SparseArray<>();
                weakHashMap2.put(k, sparseArray2);
            }
            // If another thread cached this id in the meantime, append replaces that entry, so the
            // last writer wins. The stored configuration and theme let the check above reject the
            // entry once either changes.
            sparseArray2.append(i2, new ResourcesCache.ColorStateListCacheEntry(colorStateList2, k.resources.getConfiguration(), theme));
        }
        return colorStateList2;
    }

    /**
     * Passes the intents and options bundle straight to Context with no checks or fallback.
     */
    public static final class ActivityLauncher {
        public static void startActivities(Context context, Intent[] intentArr, Bundle bundle) {
            context.startActivities(intentArr, bundle);
        }

        public static void startActivity(Context context, Intent intent, Bundle bundle) {
            context.startActivity(intent, bundle);
        }
    }

    /**
     * Direct calls to the Context directory methods. Array entries can be null for storage that is
     * currently unavailable.
     */
    public static final class ExternalDirs {
        public static File[] getExternalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }

        public static File[] getExternalFilesDirs(Context context, String str) {
            return context.getExternalFilesDirs(str);
        }

        public static File[] getObbDirs(Context context) {
            return context.getObbDirs();
        }
    }

    public static final class DrawableAndDirs {
        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }

        public static Drawable getDrawable(Context context, int i2) {
            return context.getDrawable(i2);
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }
    }

    public static final class ColorAndServices {
        public static int getColor(Context context, int i2) {
            return context.getColor(i2);
        }

        /**
         * Returns null when the class is not a supported system service.
         */
        public static <T> T getSystemService(Context context, Class<T> cls) {
            return context.getSystemService(cls);
        }

        public static String getSystemServiceName(Context context, Class<?> cls) {
            return context.getSystemServiceName(cls);
        }
    }

    public static final class DeviceProtectedStorage {
        public static Context createDeviceProtectedStorageContext(Context context) {
            return context.createDeviceProtectedStorageContext();
        }

        public static File getDataDir(Context context) {
            return context.getDataDir();
        }

        public static boolean isDeviceProtectedStorage(Context context) {
            return context.isDeviceProtectedStorage();
        }
    }

    public static final class ForegroundServices {
        public static ComponentName startForegroundService(Context context, Intent intent) {
            return context.startForegroundService(intent);
        }
    }
}
