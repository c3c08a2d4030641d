// Stand-in for Material Snackbar: k = make (on the content frame above the given view, no text), c = the
// snackbar's view, e = duration (ms, or one of the LENGTH_ values), l = show. Shown at the bottom of that
// frame until its duration runs out or dismiss() is called.
package com.google.android.material.snackbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public static final class SnackbarLayout extends FrameLayout {
        public SnackbarLayout(Context context) {
            super(context);
        }
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ViewGroup parent;
    public final SnackbarLayout c;
    public int e;
    private final Runnable timeout = this::dismiss;

    private Snackbar(ViewGroup parent, int duration) {
        this.parent = parent;
        this.c = new SnackbarLayout(parent.getContext());
        this.e = duration;
    }

    public static Snackbar k(View view) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, LENGTH_INDEFINITE);
    }

    public void l() {
        if (c.getParent() == null) {
            parent.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        HANDLER.removeCallbacks(timeout);
        if (e != LENGTH_INDEFINITE) {
            HANDLER.postDelayed(timeout, e == LENGTH_SHORT ? 1500 : e == LENGTH_LONG ? 2750 : e);
        }
    }

    public void dismiss() {
        HANDLER.removeCallbacks(timeout);
        if (c.getParent() != null) {
            parent.removeView(c);
        }
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        while (view != null) {
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                }
                fallback = (ViewGroup) view;
            }
            ViewParent next = view.getParent();
            view = next instanceof View ? (View) next : null;
        }
        return fallback;
    }
}
