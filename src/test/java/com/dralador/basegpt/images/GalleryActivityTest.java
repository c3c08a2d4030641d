/*
 * Robolectric tests of the gallery screen, opened from the assistant's drawer by a signed-in user.
 * The "my arts" list shows PNG files from Downloads/SuperGPT. The community tab loads pages from
 * the backend that TestSupport.startServer runs, and post() queries that same backend directly so
 * the screen can be compared with what the backend returns. The main test traces paging through 11
 * community images at 10 per page. The second test shows that an empty gallery leads to the image
 * generator.
 */
package com.dralador.basegpt.images;

import static com.dralador.supergpt.TestSupport.signIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.dralador.supergpt.TestSupport.await;
import static com.dralador.supergpt.TestSupport.context;
import static com.dralador.supergpt.TestSupport.pref;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralador.basegpt.model.GalleryModel;
import com.dralador.supergpt.R;
import com.dralador.supergpt.TestSupport;
import com.dralador.supergpt.activities.AssistantActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import core.ArtGenerator;

/** Job 18: the gallery of saved images and of the community's images. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    @Before
    public void resetSharedState() {
        TestSupport.reset();
    }


    /** The gallery from the assistant's drawer. */
    private static GalleryActivity openGallery() {
        // Mode, intro flag and sign-in are set before launch so that AssistantActivity opens with
        // its drawer. The drawer listener is then called directly, and follow returns the gallery
        // it started.
        pref("introCompleted", true);
        pref("appMode", "assistant");
        signIn("viewer@example.com");
        AssistantActivity assistant = TestSupport.launch(AssistantActivity.class);
        assistant.onNavigationItemSelected(assistant.navigationView.getMenu().findItem(R.id.nav_gallery));
        return TestSupport.follow(assistant, GalleryActivity.class);
    }

    /** What the backend answers to a request. */
    private static String post(String path, String body) throws Exception {
        // The URL is built from the backend_url resource, so the test reaches the same server the
        // app calls. setDoOutput turns the request into a POST with a body. Reading the input
        // stream sends it, and an error status throws, which fails the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(context().getString(R.string.backend_url) + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void savedImagesAndTheCommunitysImagesAreShown() throws Exception {
        TestSupport.startServer();
        // A real 8x8 PNG named 1234.png is written into Downloads/SuperGPT. It is the single item
        // expected in the "my arts" list.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SuperGPT");
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "1234.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryActivity gallery = openGallery();
        boolean[] made = {false};
        // This generation goes through the app's own generator, with the gallery as its context.
        // It adds one community image but no local file, so "my arts" still holds one item.
        ArtGenerator.getInstance().generate(gallery, null, "A harbour at dawn", "Original", "default", (url, eta) -> made[0] = true);
        await(() -> made[0]);

        assertEquals(1, gallery.myArtsList.getChildCount());
        assertEquals(View.GONE, gallery.emptyLayout.getVisibility());
        await(() -> ((ImageView) gallery.myArtsList.getChildAt(0).findViewById(R.id.imgGalleryItem)).getDrawable() != null);

        for (int i = 0; i < 10; i++) {
            // Ten more prompts sent directly bring the community count to 11. Page 1 holds 10 and
            // page 2 holds the one left over.
            post("supergpt/generateImage", "{\"imagePrompt\":\"Boat " + i + "\"}");
        }
        gallery.communityTab.performClick();
        assertEquals(View.VISIBLE, gallery.communityList.getVisibility());
        assertEquals(View.GONE, gallery.myArtsList.getVisibility());
        // Page 1 is fetched directly to serve as the reference for count, order and caption.
        GalleryModel[] expected = new Gson().fromJson(post("supergpt/getGalleryImages", "{\"page\":1}"), GalleryModel[].class);
        assertEquals(10, expected.length);
        await(() -> gallery.communityAdapter.getItemCount() == expected.length);
        // Ten rows overflow the list, which is what lets a scroll to the end trigger the next
        // page.
        assertTrue(gallery.communityList.canScrollVertically(1));
        View first = gallery.communityList.getChildAt(0);
        assertEquals(expected[0].Caption, ((TextView) first.findViewById(R.id.txtGalleryCaption)).getText().toString());
        await(() -> ((ImageView) first.findViewById(R.id.imgGalleryItem)).getDrawable() != null);
        // page is the next page to request: it is 2 after page 1 has loaded.
        assertEquals(2, gallery.page);

        // Scrolling to the end loads page 2, which adds the eleventh image and moves page to 3.
        gallery.communityList.scrollBy(0, 100000);
        await(() -> gallery.communityAdapter.getItemCount() == 11);
        assertEquals(3, gallery.page);
    }

    @Test
    public void withoutSavedImagesTheGalleryLeadsToTheGenerator() {
        // The Downloads folder holds no images here, so the empty layout shows. Its button starts
        // ImageGeneratorActivity and finishes the gallery.
        GalleryActivity gallery = openGallery();
        assertEquals(View.VISIBLE, gallery.emptyLayout.getVisibility());
        gallery.findViewById(R.id.btnCreateFirstImage).performClick();
        assertEquals(ImageGeneratorActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }
}
