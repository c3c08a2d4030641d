/*
 * Mode 0 toggles the bottom bar between expanded and collapsed, tracking the state in
 * streamingFlag. Any other mode opens the language screen, hides the speech layout and resets the
 * shared session.
 */
package app.chat;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import com.dralador.basegpt.activities.LanguageActivity;
import com.dralador.supergpt.R;

import java.util.Objects;

import app.credits.AppSession;

public final class ExpandOrLanguageClickListener implements View.OnClickListener {

    public final ChatScreen owner;
    public final int mode;

    public ExpandOrLanguageClickListener(ChatScreen chatScreen, int i) {
        mode = i;
        owner = chatScreen;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ChatScreen chatScreen = owner;
                // streamingFlag true means the bar is collapsed. This branch expands it back to
                // wrap-content height, shows the buttons and hides the compact text.
                if (chatScreen.streamingFlag) {
                    chatScreen.streamingFlag = false;
                    chatScreen.expandButton.setImageResource(R.drawable.ic_baseline_expand_more_24);
                    
                    // -2 is WRAP_CONTENT, so the bar sizes to its buttons again. The height change
                    // only takes effect through the requestLayout call below.
                    chatScreen.bottomBar.getLayoutParams().height = -2;
                   
                    chatScreen.bottomButtons.setVisibility(0);
                  
                    chatScreen.expandText.setVisibility(8);
                    chatScreen.bottomBar.requestLayout();
                    return;
                }
                chatScreen.streamingFlag = true;
                chatScreen.expandButton.setImageResource(R.drawable.ic_baseline_expand_less_24);
                
                // Unit 1 is dip, so the collapsed bar is 35 dp tall. For example, on a screen with
                // density 2.0 that is 70 pixels.
                chatScreen.bottomBar.getLayoutParams().height = (int) TypedValue.applyDimension(1, 35, chatScreen.activity.getResources().getDisplayMetrics());
                
                chatScreen.bottomButtons.setVisibility(8);
                
                chatScreen.expandText.setVisibility(0);
                chatScreen.bottomBar.requestLayout();
                return;
            default:
                ChatScreen chatScreen2 = owner;
                
                Objects.requireNonNull(chatScreen2);
                
                Intent intent = new Intent(chatScreen2.activity, LanguageActivity.class);
                // "fromSettings" is passed as true so the language screen can tell it was opened
                // from here.
                intent.putExtra("fromSettings", true);
                chatScreen2.activity.startActivity(intent);
                
                // The speech layout is hidden and the session reset right after starting the
                // language screen, so on return the chat starts without the earlier session state.
                chatScreen2.hideSpeechLayout();
                
                AppSession.getInstance().reset();
        }
    }
}
