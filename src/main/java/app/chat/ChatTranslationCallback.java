/*
 * Takes a translated text through either of two callback interfaces and writes it into a chat
 * screen's content view, then marks that screen as showing a translation; onResult only delegates
 * to setText.
 */
package app.chat;

import app.core.TextResultListener;
import app.core.TextCallback;

/**
 * Shows a translation in the chat panel; the owner is a ChatScreen.
 */
public final class ChatTranslationCallback implements TextCallback, TextResultListener {

    public final Object owner;

    public ChatTranslationCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void setText(String text) {
        // The cast throws ClassCastException unless owner is a ChatScreen.
        ChatScreen holder = (ChatScreen) owner;
        holder.contentView.setText(text);
        // showsTranslation is set only after the text is shown.
        holder.showsTranslation = true;
    }

    /**
     * The translation arrives as a text result.
     */
    @Override
    public final void onResult(String text) {
        setText(text);
    }

}
