/*
 * Shows a demo screen. onCreate binds the close button, the two demo images and the upgrade button
 * to listener objects, and playVideo reveals the video frame and plays a path with media controls.
 * The upgrade listener is told whether the pro screen opened this one. Back first hides a visible
 * video and stops it, and leaves the screen only when no video is showing.
 */
package com.dralador.basegpt.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralador.supergpt.R;

import app.credits.ActionClickListener;
import app.credits.ButtonClickListener;
import app.credits.MultiActionClickListener;
import app.ui.callbacks.UpgradeClickListener;

public class ReadMoreActivity extends AppCompatActivity {

    public FrameLayout videoContainer;
    public VideoView videoView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hasExtra checks only that the extra is present, so its boolean value is ignored and any
        // intent carrying fromPro counts.
        boolean fromPro = getIntent().hasExtra("fromPro");

        setContentView(R.layout.read_more);
        Button btnUpgradeNow = findViewById(R.id.btnUpgradeNow);
        videoView = findViewById(R.id.videoView);
        findViewById(R.id.close).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.imgDemo1).setOnClickListener(new ButtonClickListener(this, 4));
        findViewById(R.id.imgDemo2).setOnClickListener(new MultiActionClickListener(this, 3));
        videoContainer = findViewById(R.id.frmVideo);

        btnUpgradeNow.setOnClickListener(new UpgradeClickListener(this, fromPro));
    }

    /**
     * The frame is made visible before playback starts. Each call attaches a new MediaController,
     * replacing the previous one.
     */
    public final void playVideo(String videoUrl) {
        videoContainer.setVisibility(View.VISIBLE);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);

        videoView.setVideoPath(videoUrl);

        videoView.start();

        mediaController.show(); // Show the controls
    }

    @Override
    public final void onBackPressed() {
        if (videoContainer.getVisibility() == View.VISIBLE) {
            videoContainer.setVisibility(View.GONE);
            ((VideoView) findViewById(R.id.videoView)).stopPlayback();
        } else {
            finish();
            super.onBackPressed();
        }
    }
}
