// AndroidX ActivityCompat under its obfuscated name b0.b_2: c = requestPermissions.
package b0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 extends ActivityCompat {
    public static void c(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
