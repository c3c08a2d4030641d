// Stand-in for Material NavigationView: its layout children (the header) come first, then one row per visible
// item of the menu given by app:menu; a click on a row calls the item listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dralador.supergpt.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** The obfuscated name of OnNavigationItemSelectedListener: e() = onNavigationItemSelected. */
    public interface a_2 extends OnNavigationItemSelectedListener {
        boolean e(MenuItem item);

        @Override
        default boolean onNavigationItemSelected(MenuItem item) {
            return e(item);
        }
    }

    private final Menu menu;
    private final List<View> itemViews = new ArrayList<>();
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            new android.view.MenuInflater(context).inflate(menuRes, menu);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemIconTintList(ColorStateList tint) {
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            showItems();
        }
        super.setVisibility(visibility);
    }

    private void showItems() {
        for (View view : itemViews) {
            removeView(view);
        }
        itemViews.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(48, 32, 48, 32);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            });
            itemViews.add(row);
            addView(row);
        }
    }
}
