/*
 * Binds generated images into rows: imageUrls and prompts are parallel lists, and row i shows
 * prompt i above the picture at URL i, loaded by Glide. Each bind creates fresh listeners that
 * capture the row's holder, URL, index and prompt for save, share, report and full-size preview.
 * callback is a one-shot hook: ImageGeneratorActivity sets it when it appends a new image, and a
 * GlideLoadListener attached during binding consumes and clears it when a load succeeds.
 */
package com.dralador.basegpt.images;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralador.supergpt.R;

import java.util.ArrayList;

public final class GalleryImageAdapter extends RecyclerView.Adapter {

    /**
     * Set by generateImage and cleared by GlideLoadListener; after notifyDataSetChanged every
     * visible row rebinds, so whichever row's image finishes first consumes it, not necessarily
     * the newest one.
     */
    public AdapterCallback callback;
    public Activity activity;
    /**
     * Must stay the same length as prompts; if prompts is shorter, onBindViewHolder throws on
     * prompts.get(i).
     */
    public ArrayList imageUrls;
    public ArrayList prompts;

    public interface AdapterCallback {
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Lets the click listeners reach the adapter's activity through the holder they receive.
         */
        public final GalleryImageAdapter adapter = GalleryImageAdapter.this;

        public ImageViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public final long getItemId(int i) {
        // Equal URLs give equal ids.
        return imageUrls.get(i).hashCode();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.image_item,
                viewGroup,
                false
        );
        return new ImageViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int i) {
        final ImageViewHolder baseViewHolder2 = (ImageViewHolder) baseViewHolder;
        final String url = (String) imageUrls.get(i);
        final String prompt = (String) prompts.get(i);
        ((TextView) baseViewHolder2.itemView.findViewById(R.id.txtImagePrompt)).setText(prompt);
        final ImageView imageView = (ImageView) baseViewHolder2.itemView.findViewById(R.id.imgItem);
        Glide.with(
                activity
        ).load(
                url
        ).listener(
                new GlideLoadListener(
                        this
                )
        ).into(
                imageView
        );
        baseViewHolder2.itemView.setOnClickListener(
                new NoOpClickListener()
        );
        baseViewHolder2.itemView.findViewById(R.id.saveImage).setOnClickListener(
                new SaveImageClickListener(
                        baseViewHolder2,
                        url,
                        i
                )
        );
        baseViewHolder2.itemView.findViewById(R.id.shareImage).setOnClickListener(
                new ShareImageClickListener(
                        baseViewHolder2
                )
        );
        baseViewHolder2.itemView.findViewById(R.id.reportImage).setOnClickListener(
                new ReportImageClickListener(
                        baseViewHolder2,
                        url
                )
        );
        imageView.setOnClickListener(
                new PreviewImageClickListener(
                        baseViewHolder2,
                        imageView,
                        prompt
                )
        );
    }

    public GalleryImageAdapter(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        imageUrls = new ArrayList();
        prompts = new ArrayList();
    }
}
