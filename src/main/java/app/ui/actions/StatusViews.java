/*
 * Plain holder for a status screen's switch, overlay and container views, progress bar and status
 * text, reachable through the static instance field.
 */
package app.ui.actions;

import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class StatusViews {
    public SwitchCompat toggle;
    public View overlay, container;
    public ProgressBar progressBar;
    public TextView statusText;

    static {
        Color.parseColor("#FF0000");
        Color.parseColor("#00FF00");
    }

    public static StatusViews instance;
}
