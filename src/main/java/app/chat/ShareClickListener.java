/*
 * Handles clicks by mode. Mode 0 logs a "share_translated" analytics event and shares the current
 * title text. Any other mode starts speech input on the screen.
 */
package app.chat;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.credits.AppUtils;

public final class ShareClickListener implements View.OnClickListener {

   public final ChatScreen owner;
    public final int mode;

    @Override
    public final void onClick(View view) {
    	
        switch (mode) {
            case 0:
                ChatScreen chatScreen = owner;
                
                FirebaseAnalytics.getInstance(chatScreen.activity).a("share_translated", null);
                // The shared text is whatever the title shows, which the translation task sets to
                // the translated result.
                String charSequence = chatScreen.titleText.getText().toString();
                AppUtils.shareText(chatScreen.activity, charSequence);
                return;
            default:
                // The click is passed straight to the screen, with no change to this listener's
                // state.
                owner.startSpeechInput();
        }
    }

    public ShareClickListener(ChatScreen chatScreen, int i) {
    
        mode = i;
        owner = chatScreen;
    }
}
