/*
 * Runs one of two click actions chosen by the mode given at construction. Mode 0 closes the
 * current activity and starts an assistant activity, whose class is looked up by name under the
 * app's package and opened with "appMode" set to "assistant". Any other mode commits edited speech
 * text. It swaps the editor back to the read-only text, takes the typed text or else the text
 * already shown, and if that is non-empty shows it as recognized text, hides the speech layout and
 * dismisses the keyboard.
 */
package app.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Objects;

public final class AssistantOrSubmitClickListener implements View.OnClickListener {

    public final ChatScreen owner;
    public final int mode;

    public AssistantOrSubmitClickListener(ChatScreen chatScreen, int i) {
        mode = i;
        owner = chatScreen;
    }

    @Override
    public final void onClick(View view) {
    
        switch (mode) {
            case 0:
                ChatScreen chatScreen = owner;
                
                Objects.requireNonNull(chatScreen.viewHolder);
              
                // finish runs before the class lookup. If the class cannot be loaded, the
                // exception is only printed and this screen stays closed with no replacement
                // started.
                chatScreen.viewHolder.activity.finish();
                try {
                    Class<?> cls = Class.forName(chatScreen.viewHolder.activity.getPackageName() + ".activities.AssistantActivity");
                    Intent intent = new Intent(chatScreen.viewHolder.activity, cls);
                    intent.putExtra("appMode", "assistant");
                    chatScreen.viewHolder.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                ChatScreen chatScreen2 = owner;
                
                // pendingFlag is cleared and the views swapped before the text check, so even an
                // empty submit leaves edit mode.
                chatScreen2.pendingFlag = false;

                chatScreen2.speechEditText.setVisibility(8);
               
                chatScreen2.speechText.setVisibility(0);
                
                String obj = chatScreen2.speechEditText.getText().toString();
                
                // An empty editor falls back to the displayed text. For example, clearing the
                // field and tapping submit resends the previous recognition.
                if (TextUtils.isEmpty(obj)) {
                    obj = chatScreen2.speechText.getText().toString();
                }
                // If both texts are empty, nothing is shown or hidden and the keyboard is left as
                // it is.
                if (obj.length() > 0) {
                    chatScreen2.speechText.setText(obj);
                    chatScreen2.showRecognizedText(obj, 0);
                    chatScreen2.hideSpeechLayout();
                    // Any exception from hiding the keyboard is swallowed, so the submit above is
                    // not undone by it.
                    try {
                        ((InputMethodManager) chatScreen2.viewHolder.activity.getSystemService("input_method")).hideSoftInputFromWindow(chatScreen2.speechEditText.getWindowToken(), 0);
                    } catch (Exception unused) {
                    }
                }
        }
    }
}
