/*
 * Runnable that hides the target's generateImageButton; the target must be a ChatScreen or the
 * cast throws ClassCastException.
 */
package androidx.activity;

import android.view.View;

import app.chat.ChatScreen;

/**
 * Kind 1: an image is being generated, so the panel's generate button
 * hides until ChatScreen.showImageButton brings it back.
 */
public final class c_2 implements Runnable {
    public final Object target;

    public c_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((ChatScreen) target).generateImageButton.setVisibility(View.GONE);
    }
}
