/*
 * Click handler that closes the image panel's pro offer and starts ProActivity from the finder's
 * activity.
 */
package imagegen;

import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.activities.ProActivity;

import app.credits.ActivityViewFinder;

/**
 * The panel's pro offer button: hides the offer and opens the pro screen.
 */
public final class ProButtonListener implements View.OnClickListener {
    public final ImageGenPanel panel;
    public final ActivityViewFinder finder;

    public ProButtonListener(ImageGenPanel panel, ActivityViewFinder finder) {
        this.panel = panel;
        this.finder = finder;
    }

    @Override
    public final void onClick(View view) {
        // Hidden first, so the offer is gone when the user comes back from the pro screen.
        panel.proLayout.setVisibility(View.GONE);
        finder.activity.startActivity(new Intent(finder.activity, ProActivity.class));
    }
}
