/*
 * A plain holder of the two views; nothing here switches between them.
 */
package app.panels;

import android.view.View;

/**
 * A panel with a collapsed and an expanded look; app.chat.ActionClickListener kind 2 expands it.
 */
public final class ExpandablePanel {
    public View expandedView;
    public View collapsedView;
}
