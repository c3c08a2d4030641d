/*
 * Holds the views of an image preview area in one shared, lazily created instance and offers two
 * operations on them: posting a status message through its handler, and loading an image URL into
 * the main image. The views and the handler have to be assigned by callers before use, since
 * nothing here sets them. Image loading hides the progress bar when it is skipped, succeeds or
 * fails.
 */
package app.imagegen;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.chat.UiRunnable;
import app.credits.ActivityViewFinder;
import app.loading.ImageLoadListener;
import app.threads.LoadException;

public final class PreviewPanel {
    // ui elements
    public TextView titleText;
    public ImageView previewImage;
    public ImageView mainImage;
    public TextView statusText;
    public ProgressBar progressBar;
    public Button retryButton;
    public LinearLayout loadingLayout;
    public ArtStyleAdapter styleAdapter;
    public RecyclerView styleList;
    public View rootView;
    public RelativeLayout overlay;

    public Handler handler;
    public ArrayList items;
    public static PreviewPanel instance;

    public static PreviewPanel getInstance() {
        if (instance == null) instance = new PreviewPanel();
        return instance;
    }

    public final void postText(final String msg) {
        // Text is posted only while the root view exists and is not GONE; otherwise the message is
        // dropped.
        if (rootView == null) return;
        if (rootView.getVisibility() == View.GONE) return;

        handler.post(new UiRunnable(this, msg, 2));
    }

    public final void loadImage(final ActivityViewFinder viewFinder, final String url, final String error) {
        if (viewFinder == null || TextUtils.isEmpty(url)) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        if (viewFinder.activity instanceof Activity) {
            final var activity = (Activity) viewFinder.activity;
            // No load is started for an activity that is finishing.
            if (activity.isFinishing()) return;
        }
        // Any error other than null, empty or "0" delays the load by 11 seconds; the retry passes
        // null, so it goes on to load unless the activity is finishing by then.
        if (!TextUtils.isEmpty(error) && !error.equals("0")) {
            // try again later without the flag
            final var handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    loadImage(viewFinder, url, null);
                }
            }, 11000L);
            return;
        }
        try {
            // Both the ready and the failed outcome hide the progress bar; an exception while
            // starting the load is only printed, which leaves the bar as it was.
            Glide.with(viewFinder.activity).load(url).x(new ImageLoadListener<Drawable>() {
                @Override
                public final void onReady(final Object resource) {
                    final var drawable = (Drawable) resource;
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public final void onFailed(final LoadException error) {
                    progressBar.setVisibility(View.GONE);
                }
            }).into(mainImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
