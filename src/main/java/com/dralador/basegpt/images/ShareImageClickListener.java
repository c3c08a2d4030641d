/*
 * Click listener that shares the bitmap shown in a gallery row's R.id.imgItem view through
 * AppUtils.shareImage. No URL is passed, only the bitmap taken from the view, which must be a
 * BitmapDrawable for the casts to succeed.
 */
package com.dralador.basegpt.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dralador.supergpt.R;

import app.core.AppUtils;

public final class ShareImageClickListener
        implements View.OnClickListener {
    public final GalleryImageAdapter.ImageViewHolder holder;

    @Override
    public final void onClick(View view) {
        Activity activity = holder.adapter.activity;
        
        View imageView = holder.itemView.findViewById(R.id.imgItem);
        Drawable drawable = ((ImageView) imageView).getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        
        String imageUrl = null;
        AppUtils.shareImage(activity, imageUrl, bitmap);
    }

    public ShareImageClickListener(GalleryImageAdapter.ImageViewHolder holder) {
        this.holder = holder;
    }
    
}
