/*
 * Click handler that hides the given ImageGenPanel's root view; its image and text are left as
 * they are.
 */
package imagegen;

import android.view.View;

/**
 * Closes the image panel.
 */
public final class CloseImageListener implements View.OnClickListener {
    public final ImageGenPanel panel;

    public CloseImageListener(ImageGenPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        panel.view.setVisibility(View.GONE);
    }
}
