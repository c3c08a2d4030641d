/*
 * Opens the gallery screen when tapped, starting it from the image generator activity with the
 * application context as the intent's context.
 */
package app.imagegen;

import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.images.GalleryActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;

public final class GalleryClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public GalleryClickListener(final ImageGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), GalleryActivity.class));
    }
}
