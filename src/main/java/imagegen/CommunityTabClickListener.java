/*
 * Click handler on GalleryActivity that selects the community tab and swaps the visible list.
 */
package imagegen;

import android.view.View;

import com.dralador.basegpt.images.GalleryActivity;

/**
 * The "community" tab: shows the community images, asking for the first page when none is loaded.
 */
public final class CommunityTabClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public CommunityTabClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.myArtsTab.setSelected(false);
        activity.communityTab.setSelected(true);
        activity.myArtsList.setVisibility(View.GONE);
        // The empty state belongs to the saved-images tab, so it is always hidden here.
        activity.emptyLayout.setVisibility(View.GONE);
        activity.communityList.setVisibility(View.VISIBLE);
        // Only an empty list triggers a fetch, so returning to this tab does not reload pages
        // already shown.
        if (activity.communityAdapter.getItemCount() == 0) {
            GalleryActivity.fetchGalleryImages(activity);
        }
    }
}
