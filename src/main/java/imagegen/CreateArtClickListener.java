/*
 * Click handler that swaps GalleryActivity for ImageGeneratorActivity.
 */
package imagegen;

import android.content.Intent;
import android.view.View;

import com.dralador.basegpt.images.GalleryActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;

/**
 * "Create your arts": opens the image generator in place of the gallery.
 */
public final class CreateArtClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public CreateArtClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ImageGeneratorActivity.class));
        // The gallery finishes after starting the generator, so Back from the generator does not
        // return to it.
        activity.finish();
    }
}
