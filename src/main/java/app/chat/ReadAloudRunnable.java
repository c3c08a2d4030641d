/*
 * Posted work for a chat screen. Mode 0 runs the configured page script in the web view and, when
 * auto read-aloud is on, prepares the response watcher, clears the listening state and buffer, and
 * runs the read-aloud script. Any other mode reports an image generation error and hides the
 * preview progress bar.
 */
package app.chat;

import android.view.View;
import android.widget.Toast;

import app.config.AppConfig;
import app.credits.AppUtils;
import app.imagegen.PreviewPanel;

public final class ReadAloudRunnable implements Runnable {
    public final ChatScreen owner;
    public final int mode;

    @Override
    public final void run() {
    	
        int i = mode;
        ChatScreen chatScreen = owner;
        switch (i) {
            case 0:
                chatScreen.webView.evaluateJavascript(AppConfig.getInstance().pageScript, null);
            
                // Auto read-aloud defaults to true, so it is on unless the setting has been turned
                // off. When it is off, only the page script runs.
                if (AppUtils.getBoolean3(chatScreen.activity, "auto_read_aloud", true)) {
              
                    // An existing watcher is kept, so repeated runs reuse it rather than creating
                    // another.
                    if (chatScreen.responseWatcher == null) {
             
                        chatScreen.responseWatcher = new ResponseWatcher(chatScreen);
                    }
                
                    chatScreen.isListening = false;
               
                    // A new buffer is assigned before the read-aloud script runs, so text from an
                    // earlier response is not mixed in.
                    chatScreen.buffer = new StringBuilder();
                
                    chatScreen.webView.evaluateJavascript(AppConfig.getInstance().readAloudScript, null);
                    return;
                } else {
                    return;
                }
            default:
             
                // Length 1 is Toast.LENGTH_LONG. This mode is posted for null, empty or "error"
                // image results.
                Toast.makeText(chatScreen.activity, "Error generating image", 1).show();
                View view = PreviewPanel.getInstance().progressBar;
               
                // The progress bar may be null. In that case only the toast is shown.
                if (view != null) {
             
                    view.setVisibility(8);
                }
        }
    }

    public ReadAloudRunnable(ChatScreen chatScreen, int i) {
     
        this.mode = i;
        this.owner = chatScreen;
    }
}
