/*
 * Opens a full-size dialog with a row's image and prompt when the image is tapped, reaching the
 * activity through the holder's adapter.
 */
package com.dralador.basegpt.images;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.credits.DialogHelper;

public final class PreviewImageClickListener implements View.OnClickListener {

    public final GalleryImageAdapter.ImageViewHolder holder;

    public final ImageView imageView;

    public final String prompt;

    @Override
    public final void onClick(View view) {
        // Assumes the ImageView holds a BitmapDrawable; before Glide has set one, or with another
        // drawable type, the cast or getBitmap fails.
        DialogHelper.getInstance().showFullImageDialog(holder.adapter.activity, ((BitmapDrawable) imageView.getDrawable()).getBitmap(), prompt);
    }

    public PreviewImageClickListener(GalleryImageAdapter.ImageViewHolder baseViewHolder, ImageView imageView2, String promptText) {
        holder = baseViewHolder;
        imageView = imageView2;
        prompt = promptText;
    }
}
