// AppCompat's ActionBarDrawerToggle under its obfuscated name f.c_2: f() = syncState, which puts the drawer
// button on the toolbar.
package f;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dralador.supergpt.R;

public class c_2 extends ActionBarDrawerToggle {
    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        super(activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    }

    public void f() {
        syncState();
    }
}
