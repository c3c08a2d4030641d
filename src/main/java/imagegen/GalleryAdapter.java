/*
 * RecyclerView adapter over one untyped item list, inflating the same gallery_item layout for
 * every row. kind decides at bind time how an item is read and whether its caption shows. Glide
 * loads a local file for saved images and a URL for community images.
 */
package imagegen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dralador.basegpt.images.GalleryActivity;
import com.dralador.basegpt.model.GalleryModel;
import com.dralador.supergpt.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The images of the gallery screen. Kind 1 lists the user's saved images (items are file paths);
 * kind 2 shows the community images (items are GalleryModel, shown with their caption).
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    public final GalleryActivity activity;
    public final int kind;
    /**
     * Raw list filled by callers. Its element type must match kind, or the cast in
     * onBindViewHolder throws ClassCastException.
     */
    public ArrayList items = new ArrayList();

    public GalleryAdapter(GalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(GalleryViewHolder holder, int position) {
        // Views are looked up on every bind, since the holder keeps no references.
        ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.imgGalleryItem);
        TextView captionView = (TextView) holder.itemView.findViewById(R.id.txtGalleryCaption);
        // Any kind other than 1 takes the community branch.
        if (kind == 1) {
            Glide.with(activity).load(new File((String) items.get(position))).into(imageView);
            captionView.setVisibility(View.GONE);
        } else {
            GalleryModel model = (GalleryModel) items.get(position);
            Glide.with(activity).load(model.url).into(imageView);
            captionView.setText(model.Caption);
            captionView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        // Counts whatever the list holds. Callers that change items must notify the adapter
        // themselves, as GalleryLoadCallback does.
        return items.size();
    }

    public static final class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
