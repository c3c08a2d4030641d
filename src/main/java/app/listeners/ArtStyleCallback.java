/*
 * Serves as one callback object for several interfaces, and each method casts the same owner to a
 * different type. The owner must match the method called: an ArticleFetcher for onResult, an
 * ImageGeneratorActivity for onStylesLoaded, an a5.f_2 for a(byte[]); any other pairing throws
 * ClassCastException.
 */
package app.listeners;

import android.app.Activity;

import app.core.TextResultListener;
import app.ui.ArtStyleAdapter;

import bb.q0_2;

import com.dralador.basegpt.activities.ShareActivity;
import com.dralador.basegpt.images.ImageGeneratorActivity;
import com.dralador.basegpt.model.ArtStyles;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArtStyleCallback implements ShareActivity.ResultCallback, TextResultListener, o0.d_2, q0_2.b_2 {

    public final Object owner;

    public final void a(byte[] data) {
        a5.f_2 that = (a5.f_2) owner;
        // Wraps the bytes with a5.d_2.DEFAULT and hands them, with d5.t_2.a, to the owner's a
        // method.
        a5.a_2 channel = new a5.a_2<>(data, a5.d_2.DEFAULT);
        d5.u_2 scheduler = (d5.u_2) that;
        d5.t_2 backend = d5.t_2.a;
        scheduler.a(channel, backend);
    }

    public final @Override void onResult(String string) {
        Activity that = ((ShareActivity.ArticleFetcher) owner).outer;
        // ResultRunnable kind 0 changes views, so it is posted to the UI thread of the fetcher's
        // outer activity.
        that.runOnUiThread(new ResultRunnable(that, string, 0));
    }

    public final @Override void onStylesLoaded(String string) {
        ImageGeneratorActivity that = (ImageGeneratorActivity) owner;

        // Parses the JSON array of styles; an empty array yields only the Original entry added
        // below.
        ArtStyles.ArtStyle[] list = new tb.h_2().b(string, ArtStyles.ArtStyle[].class);
        that.artStyles = new ArrayList<>(Arrays.asList(list));
        ArtStyles.ArtStyle artStyle = new ArtStyles.ArtStyle();
        artStyle.setStyle("Original");
        artStyle.setList(new ArrayList<>());
        artStyle.setImageSampleUrl("https://assets.example/CarGPT/app-images/original.png");
        // Inserting at index 0 keeps Original first in the adapter, shifting every loaded style
        // down one position.
        that.artStyles.add(0, artStyle);
        that.styleAdapter = new ArtStyleAdapter(that, that.styleList, that.artStyles);
        that.styleList.setAdapter(that.styleAdapter);
    }

    public ArtStyleCallback(Object target) {
        owner = target;
    }
}
