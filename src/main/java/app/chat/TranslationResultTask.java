/*
 * Posted work for a chat screen with a text. Mode 0 speaks the text in the screen's speech
 * language. Any other mode shows a translated result: it reveals the translation panel, labelled
 * with the target language, when the panel is hidden, then sets the title and stores the text as
 * pendingText.
 */
package app.chat;

import android.view.View;

import app.credits.AppUtils;

import java.util.Locale;

public final class TranslationResultTask implements Runnable {

    public final int mode;

    public final ChatScreen owner;

    public final String text;

    public TranslationResultTask(ChatScreen chatScreen, String str, int i7) {
        this.mode = i7;
        this.owner = chatScreen;
        this.text = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
    	
        int i7 = this.mode;
        
        ChatScreen chatScreen = this.owner;
        
        switch (i7) {
            case 0:
                // The language is read from the screen when the task runs, not when it is created.
                chatScreen.speakText(this.text, chatScreen.speechLanguage);
                return;
            default:
                String str = this.text;
                ChatScreen chatScreen2 = chatScreen;
                View view = chatScreen2.translateLayout;
                // Only a GONE panel is set up and faded in. A visible one keeps its label and only
                // its title changes.
                if (view.getVisibility() == View.GONE) {
                    // The label uses the saved "translateLang" or the device language. For
                    // example, "de" displays as German in an English locale.
                    String string3 = AppUtils.getString3(chatScreen2.activity, "translateLang", Locale.getDefault().getLanguage());
                    chatScreen2.translatedLangText.setText(new Locale(string3).getDisplayLanguage());

                    chatScreen2.translateLayout.setVisibility(View.VISIBLE);
                    
                    chatScreen2.translateLayout.setAlpha(0.0f);
                    
                    chatScreen2.translateLayout.animate().translationY(0.0f).alpha(1.0f).setDuration(300L).setListener(null);
                }
                chatScreen2.titleText.setText(str);
                // The translation is kept in pendingText as well as shown, so other code can read
                // the text that is currently displayed.
                chatScreen2.pendingText = str;
        }
    }
}
