/*
 * Shows the read-more screen with an upgrade button, a close button and two demo images, plus a
 * video frame that plays a file over the page. playVideo needs the views bound in onCreate, and
 * back first closes a visible video before leaving the screen.
 */
package com.dralador.supergpt.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.credits.ActionClickListener;
import app.credits.ButtonClickListener;
import app.handlers.ReadMoreClickListener;
import app.core.NavClickListener;

import com.dralador.supergpt.R;

public class ReadMoreActivity extends AppCompatActivity {
    public FrameLayout videoFrame;
    public VideoView videoView;

    /**
     * Each call attaches a new MediaController and shows it at once so the playback controls are
     * visible.
     */
    public final void playVideo(String file)
    {
        this.videoFrame.setVisibility(View.VISIBLE);
        MediaController mediaController = new MediaController(this);
        this.videoView.setMediaController(mediaController);
        this.videoView.setVideoPath(file);
        this.videoView.start();
        mediaController.show();
    }

    /**
     * While the video frame is visible, back hides it, stops playback and is consumed; otherwise
     * the activity finishes.
     */
    public final void onBackPressed() {
        if (this.videoFrame.getVisibility() == View.VISIBLE) {
            this.videoFrame.setVisibility(View.GONE);
            ((VideoView) findViewById(R.id.videoView)).stopPlayback();
            return;
        }
        finish();
        super.onBackPressed();
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only the presence of the fromPro extra matters, not its value.
        boolean fromPro = getIntent().hasExtra("fromPro");
       
        setContentView(R.layout.read_more);
        Button btnUpgradeNow = (Button) findViewById(R.id.btnUpgradeNow);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        ImageView close = (ImageView) findViewById(R.id.close);
        ImageView imgDemo1 = (ImageView) findViewById(R.id.imgDemo1);
        ImageView imgDemo2 = (ImageView) findViewById(R.id.imgDemo2);
        this.videoFrame = (FrameLayout) findViewById(R.id.frmVideo);
        

        btnUpgradeNow.setOnClickListener(new ReadMoreClickListener(this, fromPro));
        close.setOnClickListener(new NavClickListener(this, 3));
        imgDemo1.setOnClickListener(new ActionClickListener(this, 6));
        imgDemo2.setOnClickListener(new ButtonClickListener(this, 7));
    }
}
