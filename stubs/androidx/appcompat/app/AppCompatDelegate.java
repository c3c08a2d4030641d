// Stand-in for androidx AppCompatDelegate: the toolbar becomes the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

public class AppCompatDelegate {
    private final Activity activity;

    public AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }

    /** The obfuscated name of setSupportActionBar. */
    public void v(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
