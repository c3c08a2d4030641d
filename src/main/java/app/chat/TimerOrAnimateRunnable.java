/*
 * Posted work for a chat screen. Mode 0 replaces the page keep-alive timer with a new one for the
 * current view holder and web view. Any other mode animates the speech button back to normal scale
 * and then runs an AnimRunnable in mode 1.
 */
package app.chat;

import android.os.CountDownTimer;
import android.webkit.WebView;

import java.util.Objects;

import app.credits.ActivityViewFinder;
import app.credits.KeepAliveTimer;
import app.credits.PageEvents;

public final class TimerOrAnimateRunnable implements Runnable {
    public final ChatScreen owner;
    public final int mode;
    
    public TimerOrAnimateRunnable(ChatScreen chatScreen, int i) {
        mode = i;
        owner = chatScreen;
    }

    @Override
    public final void run() {
        int i = mode;
        ChatScreen chatScreen = owner;
        switch (i) {
        
            case 0:
                Objects.requireNonNull(chatScreen);
                PageEvents pageEvents = PageEvents.getInstance();
                
                ActivityViewFinder activityViewFinder = chatScreen.viewHolder;
                WebView webView = chatScreen.webView;
                CountDownTimer countDownTimer = pageEvents.keepAliveTimer;
                // An existing timer is cancelled before the new one is created, so only one
                // keep-alive countdown runs at a time on the shared PageEvents.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    pageEvents.keepAliveTimer = null;
                }
                // The new timer is stored on the shared PageEvents before it starts, so a later
                // run can find and cancel it.
                pageEvents.keepAliveTimer = new KeepAliveTimer(activityViewFinder, webView);
                pageEvents.keepAliveTimer.start();
                return;
            default:
          
                // The 300 ms animation returns the button to scale 1.0. AnimRunnable mode 1 runs
                // only when the animation ends, not if it is cancelled first.
                chatScreen.speechButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).withEndAction(new AnimRunnable(chatScreen, 1));
        }
    }
}
