/*
 * A click listener chosen by kind. Only kind 2 acts, by calling reset on a SessionResetter target,
 * and every other kind ignores the click.
 */
package app.core;

import android.view.View;

import app.feed.SessionResetter;

public final class PanelClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PanelClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                // The feed's close button hides the feed cards.
                ((SessionResetter) target).reset();
                break;
        }
    }
}
