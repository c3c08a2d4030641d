/*
 * Glide request listener that acts once after an image generation. On the first successful load
 * while the adapter's callback is set, it deducts credits for the activity's quality, hides the
 * animated preview, scrolls the list and schedules the buy dialog half a second later. Failures do
 * nothing and return false, so Glide's target handles them as usual.
 */
package com.dralador.basegpt.images;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dralador.supergpt.R;

import app.credits.CreditManager;

public final class GlideLoadListener implements RequestListener<Drawable> {

    public final GalleryImageAdapter adapter;

    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        GalleryImageAdapter.AdapterCallback callback = adapter.callback;
        if (callback != null) {
            // The cast holds because GenerationCallback is the type generateImage assigns to
            // callback.
            ImageGeneratorActivity.GenerationCallback generationCallback = (ImageGeneratorActivity.GenerationCallback) callback;
            // An exception from any step is printed and swallowed, so the steps after it are
            // skipped while the callback is still cleared below.
            try {
                CreditManager.getInstance().deductCredits(generationCallback.activity.quality);
                (generationCallback.activity.findViewById(R.id.lnrImageFrame)).setBackground(null);
                (generationCallback.activity.previewImage).clearAnimation();
                (generationCallback.activity.previewImage).setVisibility(View.GONE);
                generationCallback.activity.imageList.scrollTo(0, (generationCallback.activity.imageList).getBottom());
                (new Handler(Looper.getMainLooper())).postDelayed(new ScrollToBottomRunnable(), 500);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Cleared on every success, whether set or not, so each generateImage append deducts
        // credits at most once.
        adapter.callback = null;
    }

    public final void onLoadFailed(GlideException exception) {
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        // false lets Glide put the image into the row's view.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        onLoadFailed(exception);
        return false;
    }

    public GlideLoadListener(GalleryImageAdapter galleryImageAdapter) {
        adapter = galleryImageAdapter;
    }
}
