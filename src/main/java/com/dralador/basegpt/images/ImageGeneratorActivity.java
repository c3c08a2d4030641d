/*
 * Screen for generating images from a prompt: onCreate resolves the user's email, loads credit
 * settings and art styles from Firestore, and wires the generate, gallery, info and three quality
 * buttons to listener objects. CreditManager is a shared singleton that receives this activity and
 * the email. GlideLoadListener later reads quality from here to deduct credits. Finished images
 * arrive through generateImage, which either appends the URL and the last prompt to the result
 * list or re-calls itself after a reported wait.
 */
package com.dralador.basegpt.images;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credits.AppUtils;
import app.credits.CallbackAdapter;
import app.credits.CreditManager;
import app.credits.FirestoreManager;
import credits.QualityClickListener;
import app.credits.TaskDispatcher;
import app.imagegen.ActionClickListener;
import app.imagegen.ArtStyleAdapter;
import app.imagegen.CreditInfoClickListener;
import app.imagegen.GalleryClickListener;
import app.imagegen.GenerateClickListener;
import app.ui.callbacks.CancelClickListener;
import com.dralador.basegpt.activities.LoginActivity;
import com.dralador.supergpt.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Objects;

public class ImageGeneratorActivity extends AppCompatActivity {


    public RecyclerView styleList,
    imageList;

    public ImageView previewImage,
    galleryButton,
    infoButton;

    public TextView creditsText,
    progressText;

    public EditText promptInput;

    public Button generateButton;

    public RadioButton defaultQualityButton,
    highQualityButton,
    ultraQualityButton;

    public ArrayList history;

    public ArtStyleAdapter styleAdapter;
    public GalleryImageAdapter imageAdapter;

    /**
     * generateImage pairs this prompt with the next appended URL; nothing in this class assigns
     * it.
     */
    public String lastPrompt;

    /**
     * generating is cleared when a result is appended; hasSubscription caches AppUtils.isPro so
     * onStart can notice a change.
     */
    public boolean generating = false,
    hasSubscription = false;

    /**
     * Passed to deductCredits by GlideLoadListener; onCreate does not copy the stored preference
     * into it, it only checks a radio button.
     */
    public String quality = "default";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_generator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        new GridLayoutManager(this, 2);
        imageList = (RecyclerView) findViewById(R.id.rvImages);
        imageList.setLayoutManager(linearLayoutManager);
        imageAdapter = new GalleryImageAdapter(ImageGeneratorActivity.this);
        imageList.setAdapter(imageAdapter);
        previewImage = (ImageView) findViewById(R.id.imgPreview);
        galleryButton = (ImageView) findViewById(R.id.imgGallery);
        infoButton = (ImageView) findViewById(R.id.info);
        creditsText = (TextView) findViewById(R.id.txvCredits);
        progressText = (TextView) findViewById(R.id.txvProgress);
        defaultQualityButton = (RadioButton) findViewById(R.id.rdo_default_quality);
        highQualityButton = (RadioButton) findViewById(R.id.rdo_high_quality);
        ultraQualityButton = (RadioButton) findViewById(R.id.rdo_ultra_quality);
        CreditManager creditManager = CreditManager.getInstance();
        creditManager.activity = this;
        // A stored email wins; Firebase's current user is only the fallback when the preference is
        // empty.
        String email = getSharedPreferences("userEmail", 0).getString("userEmail", "");
        creditManager.userEmail = email;
        boolean signedIn = true;
        if (email == null || email.isEmpty()) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            creditManager.userEmail = user != null ? user.getEmail() : null;
            // With no email from either source the user is sent to login; the rest of onCreate
            // still runs on this finishing activity, but credit settings are not fetched.
            if (creditManager.userEmail == null || creditManager.userEmail.isEmpty()) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                signedIn = false;
            }
        }
        if (signedIn) {
            FirestoreManager.getInstance().fetchCreditSettings(new CallbackAdapter(creditManager, this, 0));
        }
        // Orientation 0 is horizontal, so art styles scroll sideways.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, 0, false);
        styleList = (RecyclerView) findViewById(R.id.rvStyle);
        styleList.setLayoutManager(linearLayoutManager2);
        FirestoreManager.getInstance().fetchArtStyles(new TaskDispatcher(this, 2));
        generateButton = (Button) findViewById(R.id.btnGenerateImage);
        promptInput = (EditText) findViewById(R.id.edtPrompt);
        generateButton.setOnClickListener(new GenerateClickListener(this));
        galleryButton.setOnClickListener(new GalleryClickListener(this));
        CreditInfoClickListener creditInfoClickListener = new CreditInfoClickListener(this);
        infoButton.setOnClickListener(creditInfoClickListener);
        creditsText.setOnClickListener(creditInfoClickListener);
        defaultQualityButton.setOnClickListener(new QualityClickListener(this, 2));
        highQualityButton.setOnClickListener(new ActionClickListener(this, 0));
        ultraQualityButton.setOnClickListener(new CancelClickListener(this, 2));
        String qualitySelected = getSharedPreferences("quality", 0).getString("quality", "default");
        Objects.requireNonNull(qualitySelected);
        // Unmatched marker: a stored value other than the three known ones leaves c here and no
        // radio button checked.
        char c = 65535;
        // The hash only narrows the case and equals decides, so another string that shares a hash
        // still leaves c unchanged.
        switch (qualitySelected.hashCode()) {
            case 1544803905:
                if (qualitySelected.equals("default")) {
                    c = 2;
                    break;
                }
                break;
            case 3202466:
                if (qualitySelected.equals("high")) {
                    c = 0;
                    break;
                }
                break;
            case 111384492:
                if (qualitySelected.equals("ultra")) {
                    c = 1;
                    break;
                }
                break;
        }
        if (c == 0) {
            ultraQualityButton.setChecked(false);
            defaultQualityButton.setChecked(false);
            highQualityButton.setChecked(true);
        } else if (c == 1) {
            ultraQualityButton.setChecked(true);
            defaultQualityButton.setChecked(false);
            highQualityButton.setChecked(false);
        } else if (c == 2) {
            defaultQualityButton.setChecked(true);
            highQualityButton.setChecked(false);
            ultraQualityButton.setChecked(false);
        }
        // Sampled after setup so the first onStart compares against the status seen at creation.
        hasSubscription = AppUtils.isPro(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Acts only on a free-to-pro change: with false cached and isPro now true it caches true
        // and syncs once; every later onStart returns here.
        if (hasSubscription || !AppUtils.isPro(this)) {
            return;
        }
        hasSubscription = AppUtils.isPro(this);
        CreditManager.getInstance().syncCredits();
    }

    public final void generateImage(String imageUrl, String remainingSeconds) {
        // Null, empty or "0" means the image is ready now.
        if (TextUtils.isEmpty(remainingSeconds) || remainingSeconds.equals("0")) {
            generateButton.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            generating = false;
            GalleryImageAdapter adapter = imageAdapter;
            String prompt = lastPrompt;
            GenerationCallback callback = new GenerationCallback();
            // Creates both lists together so they stay index-aligned.
            if (adapter.imageUrls == null) {
                adapter.imageUrls = new ArrayList<>();
                adapter.prompts = new ArrayList<>();
            }
            // Set before notifyDataSetChanged so the listeners attached during the rebind see it.
            adapter.callback = callback;
            adapter.imageUrls.add(imageUrl);
            adapter.prompts.add(prompt);
            adapter.notifyDataSetChanged();
        } else {
            // Retry a few seconds before the reported wait time runs out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    generateImage(imageUrl, null);
                }
            }, (long) ((Integer.parseInt(remainingSeconds) - 3) * 1000));
        }
    }

    public final class GenerationCallback implements GalleryImageAdapter.AdapterCallback {

        /**
         * Gives GlideLoadListener the activity whose preview, list and quality it uses.
         */
        public final ImageGeneratorActivity activity = ImageGeneratorActivity.this;
    }
}
