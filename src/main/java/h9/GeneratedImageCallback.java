/*
 * Callback that ends one image request on the ImageGeneratorActivity held in target. It either
 * hands the URL on or puts the screen back into its idle state.
 */
package h9;

import android.view.View;
import android.widget.Toast;

import com.dralador.basegpt.images.ImageGeneratorActivity;

import app.credits.ResultCallback;

/**
 * Kind 2: the image generator's answer (core.ArtGenerator.generate, on the
 * main thread): an image URL is shown; no URL, or "error", restores the generate button.
 */
public final class GeneratedImageCallback implements ResultCallback {
    public final Object target;

    public GeneratedImageCallback(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onResult(String imageUrl, String eta) {
        ImageGeneratorActivity activity = (ImageGeneratorActivity) target;
        // Null, empty and "error" all count as failure; eta is ignored in that branch.
        if (imageUrl == null || imageUrl.isEmpty() || imageUrl.equals("error")) {
            Toast.makeText(activity, "Error generating image", Toast.LENGTH_SHORT).show();
            activity.generateButton.setVisibility(View.VISIBLE);
            activity.progressText.setVisibility(View.GONE);
            activity.previewImage.clearAnimation();
            activity.generating = false;
        } else {
            // On success eta is passed through unchanged, null included.
            activity.generateImage(imageUrl, eta);
        }
    }
}
