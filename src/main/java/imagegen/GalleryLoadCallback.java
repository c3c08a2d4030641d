/*
 * Callback that parses one page of community images with Gson and updates the GalleryActivity's
 * adapter, page counter and loading flag.
 */
package imagegen;

import com.dralador.basegpt.images.GalleryActivity;
import com.dralador.basegpt.model.GalleryModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.Arrays;

import app.credits.StringCallback;

/**
 * Receives one page of community images (a JSON array of GalleryModel) and adds it to the
 * community list. A failed request allows the next one; an empty page is the end of the gallery,
 * so no further page is asked for.
 */
public final class GalleryLoadCallback implements StringCallback {
    public final GalleryActivity activity;

    public GalleryLoadCallback(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(String result) {
        GalleryModel[] models = null;
        // A null result and unparsable JSON both end with models still null.
        if (result != null) {
            try {
                models = new Gson().fromJson(result, GalleryModel[].class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        if (models == null) {
            // Failure clears loading without advancing page, so the same page can be asked for
            // again.
            activity.loading = false;
            return;
        }
        if (models.length == 0) {
            return;
        }
        activity.communityAdapter.items.addAll(Arrays.asList(models));
        activity.communityAdapter.notifyDataSetChanged();
        // page advances only after items were added. Example: page 0 returns 20 models, the list
        // grows by 20 and page becomes 1.
        activity.page++;
        activity.loading = false;
    }
}
