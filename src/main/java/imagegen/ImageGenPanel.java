/*
 * Singleton holder for the image panel's views and state, filled from outside and read by the
 * panel's listeners. appendText queues text onto the panel's handler, and show loads a URL into
 * generatedImage with Glide while a spinner runs. Both methods do nothing until view and the other
 * views they touch have been assigned.
 */
package imagegen;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.credits.ActivityViewFinder;
import app.imagegen.ArtStyleAdapter;

/**
 * The assistant's image panel (R.id.layoutGenerateImage): the text the image is made from, the
 * generated image, the art styles to make it again, and the pro offer. ChatScreenController
 * assigns the views when a generation starts.
 */
public final class ImageGenPanel {
    public static ImageGenPanel instance;

    public View view;
    public ImageView closeImage, generatedImage;
    public TextView contentText, proErrorText;
    public ProgressBar progressBar;
    public RelativeLayout proLayout;
    public Button proButton;
    public LinearLayout stylesLayout;
    public RecyclerView stylesList;
    public ArtStyleAdapter styleAdapter;
    /**
     * Used to post text changes; its looper decides which thread the append runs on.
     */
    public Handler handler;
    /** The URL of the last generated image. */
    public String imageUrl;

    public static ImageGenPanel getInstance() {
        if (instance == null) {
            instance = new ImageGenPanel();
        }
        return instance;
    }

    /**
     * Appends streamed answer text to the panel's text while the panel is shown; otherwise it is
     * dropped.
     */
    public final void appendText(final String text) {
        // contentText is captured now, so the posted append goes to this view even if the field is
        // reassigned before it runs.
        final TextView content = contentText;
        // Visibility is checked at call time only, so text already posted is still appended if the
        // panel is hidden meanwhile.
        if (view == null || view.getVisibility() == View.GONE || content == null || handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                content.append(text);
            }
        });
    }

    /**
     * Shows the generated image; the spinner is hidden once it has loaded or failed.
     */
    public final void show(ActivityViewFinder finder, String imageUrl, String imagePrompt) {
        // Stored before the checks, so the URL is kept even when nothing is shown.
        this.imageUrl = imageUrl;
        if (view == null || generatedImage == null || finder.activity.isFinishing()) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // progressBar is read only when Glide reports back, so reassigning the field before then
        // changes which spinner is hidden.
        Glide.with(finder.activity).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide apply its own handling of the result to the target as
                // usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(generatedImage);
    }
}
