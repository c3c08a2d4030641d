/*
 * Shows two image lists: the user's own art, read from files in a SuperGPT folder under the public
 * Downloads directory, and a two-column community grid filled page by page from a server request.
 * onCreate wires both lists to GalleryAdapter instances and loads the local files once. It then
 * hands tab clicks, community scrolling and the create button to listener objects that each
 * receive this activity. fetchGalleryImages builds a Prompt request carrying device, account,
 * package and page number, and passes the reply to a GalleryLoadCallback.
 */
package com.dralador.basegpt.images;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiResponseCallback;
import app.credits.AppUtils;
import imagegen.CommunityTabClickListener;
import imagegen.CreateArtClickListener;
import imagegen.GalleryAdapter;
import imagegen.GalleryLoadCallback;
import imagegen.GalleryScrollListener;
import imagegen.MyArtsTabClickListener;
import com.dralador.basegpt.model.Prompt;
import com.dralador.supergpt.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import util.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class GalleryActivity extends AppCompatActivity {

    public RecyclerView myArtsList,
    communityList;

    public LinearLayout emptyLayout,
    myArtsTab,
    communityTab;

    public AppCompatButton createArtButton;

    /**
     * Page number sent with the next community request; starts at 1, and fetchGalleryImages reads
     * it without advancing it.
     */
    public int page = 1;
    /**
     * Re-entry guard: fetchGalleryImages returns at once while this is true, and sets it true
     * itself without clearing it.
     */
    public boolean loading = false;

    public GalleryAdapter myArtsAdapter,
    communityAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        myArtsList = (RecyclerView) findViewById(R.id.rvGallery);
        communityList = (RecyclerView) findViewById(R.id.rvCommunityGallery);
        emptyLayout = (LinearLayout) findViewById(R.id.lnrNoImages);
        myArtsTab = (LinearLayout) findViewById(R.id.my_arts);
        communityTab = (LinearLayout) findViewById(R.id.community_arts);
        createArtButton = (AppCompatButton) findViewById(R.id.btnCreateYourArts);

        myArtsList.setLayoutManager(new LinearLayoutManager(this));
        myArtsAdapter = new GalleryAdapter(GalleryActivity.this, 1);
        myArtsList.setAdapter(myArtsAdapter);

        communityList.setLayoutManager(new GridLayoutManager(GalleryActivity.this, 2));
        communityAdapter = new GalleryAdapter(GalleryActivity.this, 2);
        communityList.setAdapter(communityAdapter);

        // Runs after myArtsAdapter is assigned, since loadSavedImages writes its items straight
        // into that adapter.
        loadSavedImages();

        myArtsTab.setOnClickListener(new MyArtsTabClickListener(this));

        communityTab.setOnClickListener(new CommunityTabClickListener(this));

        communityList.addOnScrollListener(new GalleryScrollListener(this));

        createArtButton.setOnClickListener(new CreateArtClickListener(this));
    }

    public static void fetchGalleryImages(GalleryActivity activity) {
        if (activity.loading)
            return;

        activity.loading = true;
        ApiClient apiClient = ApiClient.getInstance();
        int page = activity.page;
        GalleryLoadCallback callback = new GalleryLoadCallback(activity);
        Objects.requireNonNull(apiClient);
        Prompt prompt = new Prompt();
        prompt.deviceId = AppUtils.getDeviceId(activity);
        prompt.token = AppUtils.getDeviceId(activity);
        // Needs a signed-in Firebase user; getCurrentUser returns null when nobody is signed in,
        // and this line would then throw.
        prompt.email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        prompt.app = activity.getPackageName();
        prompt.page = page;
        apiClient.sendRequest(new Gson().toJson(prompt), "supergpt/getGalleryImages", 60, new ApiResponseCallback(callback));
    }

    public final void loadSavedImages() {
        // Resolves to the SuperGPT folder inside public Downloads; listFiles below returns null if
        // that folder is missing or cannot be read.
        String path = PathUtils.join(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), File.separator, "SuperGPT");
        File directory = new File(path);
        File[] files = directory.listFiles();
        ArrayList<String> paths = new ArrayList<>();
        // A null result and an empty folder take the same path: the empty layout is shown and the
        // list is left untouched.
        if (files != null && files.length > 0) {
            int i = 0;
            for (int length = files.length; i < length; length = length) {
                paths.add(files[i].getAbsolutePath());
                i++;
            }
            // Replaces the adapter's list outright with every file's absolute path, in whatever
            // order listFiles returned, with no filtering by type.
            myArtsAdapter.items = paths;
            myArtsAdapter.notifyDataSetChanged();
            return;
        }
        emptyLayout.setVisibility(View.VISIBLE);
        // Opens the generator and finishes this gallery, so pressing back from the generator does
        // not return to the empty screen.
        findViewById(R.id.btnCreateFirstImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(new Intent(GalleryActivity.this, ImageGeneratorActivity.class));
                finish();
            }
        });
    }
}
