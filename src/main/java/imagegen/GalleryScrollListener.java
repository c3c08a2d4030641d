/*
 * Scroll listener on the community RecyclerView that calls GalleryActivity.fetchGalleryImages.
 */
package imagegen;

import androidx.recyclerview.widget.RecyclerView;

import com.dralador.basegpt.images.GalleryActivity;

/**
 * Asks for the next page of community images when the community grid is scrolled to its end.
 */
public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GalleryActivity activity;

    public GalleryScrollListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(1) is false once the bottom is reached. Direction and dy are not
        // checked, so every scroll event there calls the fetch again.
        if (!recyclerView.canScrollVertically(1)) {
            GalleryActivity.fetchGalleryImages(activity);
        }
    }
}
