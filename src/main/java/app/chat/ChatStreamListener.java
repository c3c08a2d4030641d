/*
 * Receives streamed answer pieces for the chat controller. Each non-empty piece is buffered, added
 * to lastResult, shown on the chat screen and image panel when the panel is visible, and, unless
 * speech is muted, passed to the speech manager; the piece then goes to the optional next
 * listener. The first piece of a turn starts a speech session, resets lastResult and shows the
 * image button. notifyCompleted marks the turn as finished.
 */
package app.chat;

import android.util.Log;
import android.view.View;

import app.core.ResponseListener;
import app.chat.web.TtsManager;
import imagegen.ImageGenPanel;

public final class ChatStreamListener implements ResponseListener {
    public final ResponseListener next;
    public final ChatScreenController host;

    /**
     * Sets resultCompleted before forwarding, because StreamSpeechCallback.onStart reads that flag.
     */
    public final void notifyCompleted() {
        Log.e("onCompleted11", "onCompleted11");
        host.resultCompleted = true;
        if (next != null) {
            next.notifyCompleted();
        }
    }

    public final void appendText(String text) {
        try {
            // Empty pieces skip all of this but still reach the next listener.
            if (text.length() > 0) {
                ChatScreenController currentChat = host;
                // isSpeechActive makes this setup run only for the first piece until the flag is
                // cleared again.
                if (!currentChat.isSpeechActive) {
                    currentChat.isSpeechActive = true;
                    currentChat.updateSpeechLanguage();
                    if (TtsManager.instance == null) {
                        TtsManager.instance = new TtsManager();
                    }
                    TtsManager.instance.startSession(host.activity, null);
                    host.lastResult = "";
                    ChatScreen.getInstance().showImageButton();
                }
                if (host.textBuffer == null) {
                    host.textBuffer = new StringBuilder();
                }
                host.textBuffer.append(text);
                host.lastResult = host.lastResult + text;
                ChatScreen chat = ChatScreen.getInstance();
                View layout = chat.layoutCustom;
                // The same visibility check as ChatScreen.showResponse, done inline, without
                // resetting showsTranslation.
                if (layout != null && layout.getVisibility() != View.GONE) {
                    chat.handler.post(new TextUpdater(chat, text, 0));
                    ImageGenPanel.getInstance().appendText(text);
                }
                // While muted the method returns here, so the piece stays in textBuffer for the
                // next unmuted call and the next listener never sees it.
                if (TtsManager.getInstance().isMuted()) {
                    return;
                }
                
                if (host.streamSpeechCallback == null) {
                    host.streamSpeechCallback = new StreamSpeechCallback(host);
                }
                
                TtsManager speech = TtsManager.getInstance();
                speech.speak(host.activity, host.speechLanguage, host.textBuffer.toString(), host.streamSpeechCallback);
                // Emptying the buffer after each call means each speak call gets only the text
                // buffered since the previous one, including any held back while muted.
                host.textBuffer = new StringBuilder();
            }
            
            if (next != null) {
                next.appendText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChatStreamListener(ChatScreenController host) {
        this.host = host;
        this.next = null;
    }
}
