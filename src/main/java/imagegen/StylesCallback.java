/*
 * Builds the style list shown by the image panel. onResult parses the JSON text into an array with
 * Gson, copies it into a list, adds a built-in "Original" entry at the head and installs a new
 * ArtStyleAdapter on the panel's list view.
 */
package imagegen;

import com.dralador.basegpt.model.ArtStyles;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import app.credits.ActivityViewFinder;
import app.credits.StringCallback;
import app.imagegen.ArtStyleAdapter;

/**
 * Fills the panel's style list from the Firestore "ArtStyles" JSON, with "Original" first (as on
 * the image generator screen). A failed read (null) leaves the list as it is.
 */
public final class StylesCallback implements StringCallback {
    public final ImageGenPanel panel;
    public final ActivityViewFinder finder;

    public StylesCallback(ImageGenPanel panel, ActivityViewFinder finder) {
        this.panel = panel;
        this.finder = finder;
    }

    @Override
    public final void onResult(String text) {
        if (text == null || panel.stylesList == null) {
            return;
        }
        ArtStyles.ArtStyle[] loaded = new Gson().fromJson(text, ArtStyles.ArtStyle[].class);
        ArrayList<ArtStyles.ArtStyle> styles = new ArrayList<>();
        // Gson returns null for empty JSON text, so loaded can be null; the list then holds only
        // the Original entry.
        if (loaded != null) {
            styles.addAll(Arrays.asList(loaded));
        }
        ArtStyles.ArtStyle original = new ArtStyles.ArtStyle();
        original.setStyle("Original");
        original.setList(new ArrayList<>());
        original.setImageSampleUrl("https://assets.example/CarGPT/app-images/original.png");
        // Inserting at index 0 keeps Original first whatever the JSON held; for example, two
        // parsed styles give a list of three with Original on top.
        styles.add(0, original);
        // Each result replaces the adapter, so the panel's styleAdapter field always matches what
        // the list shows.
        panel.styleAdapter = new ArtStyleAdapter(finder.activity, panel.stylesList, styles);
        panel.stylesList.setAdapter(panel.styleAdapter);
    }
}
