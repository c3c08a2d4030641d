package imagegen;

import android.view.View;

import app.credits.ActivityViewFinder;

/**
 * A tap on the generated image shows or hides the art styles to make it again.
 */
public final class GeneratedImageListener implements View.OnClickListener {
    public final ImageGenPanel panel;
    public final ActivityViewFinder finder;

    public GeneratedImageListener(ImageGenPanel panel, ActivityViewFinder finder) {
        this.panel = panel;
        this.finder = finder;
    }

    @Override
    public final void onClick(View view) {
        View styles = panel.stylesLayout;
        styles.setVisibility(styles.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
