/*
 * Click listener that saves the image currently displayed in a given ImageView through the shared
 * ImageStorage, under the name fixed at construction. The holder is used only to reach the
 * adapter's activity, which ImageStorage receives as context; all three fields are fixed at
 * construction.
 */
package com.dralador.basegpt.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import app.core.ImageStorage;

public final class ImageOptionsClickListener
        implements View.OnClickListener {
    public final GalleryImageAdapter.ImageViewHolder holder;
    public final ImageView imageView;
    public final String imageName;

    @Override
    public final void onClick(View view) {
        Activity activity = holder.adapter.activity;
        String imageName = this.imageName;
        
        Drawable drawable = imageView.getDrawable();
        // The cast assumes the view holds a BitmapDrawable; any other drawable type, or an empty
        // view, makes this line throw instead of saving.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        
        ImageStorage.getInstance().saveImage(activity, bitmap, imageName);
    }

    public ImageOptionsClickListener(GalleryImageAdapter.ImageViewHolder holder, ImageView imageView, String imageName) {
        this.holder = holder;
        this.imageView = imageView;
        this.imageName = imageName;
    }
    
}
