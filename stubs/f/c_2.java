// Stand-in for androidx ActionBarDrawerToggle under its obfuscated name: f() = syncState, which puts the
// drawer button on the toolbar.
package f;

import android.app.Activity;
import android.view.View;
import android.widget.Toolbar;

import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawer;
    private final Toolbar toolbar;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        this.activity = activity;
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    public void f() {
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription("Open menu");
        toolbar.setNavigationOnClickListener(v -> {
            if (drawer.isDrawerOpen()) {
                drawer.closeDrawers();
            } else {
                drawer.openDrawer();
            }
        });
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.invalidateOptionsMenu();
    }
}
