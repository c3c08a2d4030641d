/*
 * Click handler on GalleryActivity that selects the saved-images tab and hides the community list.
 */
package imagegen;

import android.view.View;

import com.dralador.basegpt.images.GalleryActivity;

/**
 * The "my arts" tab: shows the saved images (or the empty state when there are none).
 */
public final class MyArtsTabClickListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public MyArtsTabClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.myArtsTab.setSelected(true);
        activity.communityTab.setSelected(false);
        activity.communityList.setVisibility(View.GONE);
        // The list stays visible under the empty layout even when it has no items.
        activity.myArtsList.setVisibility(View.VISIBLE);
        // The empty state follows the adapter's count at the moment of the click.
        activity.emptyLayout.setVisibility(activity.myArtsAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
