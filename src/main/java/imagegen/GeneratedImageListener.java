/*
 * Click handler that toggles the visibility of an ImageGenPanel's styles layout.
 */
package imagegen;

import android.view.View;

import app.credits.ActivityViewFinder;

/**
 * A tap on the generated image shows or hides the art styles to make it again.
 */
public final class GeneratedImageListener implements View.OnClickListener {
    public final ImageGenPanel panel;

    public GeneratedImageListener(ImageGenPanel panel, ActivityViewFinder finder) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        View styles = panel.stylesLayout;
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        styles.setVisibility(styles.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
