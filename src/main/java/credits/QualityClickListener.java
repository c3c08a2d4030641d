/*
 * Click handler that brings the quality radio states and the stored "quality" preference into line
 * with the default choice.
 */
package credits;

import android.view.View;

import com.dralador.basegpt.images.ImageGeneratorActivity;

import app.credits.AppUtils;

/**
 * Quality choice of the image generator; kind 2 selects the default quality, unchecks the other
 * two options and stores "default".
 */
public final class QualityClickListener implements View.OnClickListener {
    public final ImageGeneratorActivity activity;

    public QualityClickListener(ImageGeneratorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The three buttons are kept exclusive by hand: each click sets all three.
        activity.defaultQualityButton.setChecked(true);
        activity.highQualityButton.setChecked(false);
        activity.ultraQualityButton.setChecked(false);
        // "default" is one of the quality values ArtGenerator.generate names.
        AppUtils.putString(activity, "quality", "default");
    }
}
