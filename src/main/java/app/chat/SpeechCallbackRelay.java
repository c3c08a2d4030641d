/*
 * Relays streamed response text into text-to-speech. It buffers chunks in ChatScreen, mirrors them
 * into the visible custom view and the preview panel, and speaks the whole buffer whenever the
 * speech session is idle. It also marks the response complete so PlaybackListener stops resetting
 * on start events.
 */
package app.chat;

import android.util.Log;
import android.view.View;

import app.credits.AppSession;
import app.credits.ResponseListener;
import app.helpers.TextToSpeechHelper;
import app.imagegen.PreviewPanel;

public final class SpeechCallbackRelay implements ResponseListener {
    public final ChatScreen chatScreen;
    public final ResponseListener next;

    public SpeechCallbackRelay(ChatScreen chatScreen) {
        this.chatScreen = chatScreen;
        this.next = null;
    }

    @Override
    public final void onCompleted() {
        Log.e("onCompleted11", "onCompleted11");
        // PlaybackListener reads this flag to decide whether a speech start should still trigger a
        // reset.
        this.chatScreen.responseComplete = true;
        ResponseListener responseListener = this.next;
        if (responseListener != null) {
            ((SpeechCallbackRelay) responseListener).onCompleted();
        }
    }

    @Override
    public final void onText(String text) {
        try {
            // Empty chunks are ignored entirely and are not forwarded.
            if (text.length() > 0) {
                ChatScreen chatScreen2 = this.chatScreen;
                // The first chunk after isListening goes false sets up speech: it loads the
                // language, prepares the shared TextToSpeechHelper, clears lastResult and hides
                // the custom view.
                if (!chatScreen2.isListening) {
                    chatScreen2.isListening = true;
                    chatScreen2.loadSpeechLanguage();
                    if (TextToSpeechHelper.instance == null) {
                        TextToSpeechHelper.instance = new TextToSpeechHelper();
                    }
                    TextToSpeechHelper.instance.prepare(this.chatScreen.activity, null);
                    this.chatScreen.lastResult = "";
                    ChatView.getInstance().hideCustomView();
                }
                if ((chatScreen2 = this.chatScreen).buffer == null) {
                    chatScreen2.buffer = new StringBuilder();
                }
                this.chatScreen.buffer.append(text);
                ChatScreen chatScreen3 = this.chatScreen;
                // lastResult keeps the whole reply, while buffer holds only the text not yet
                // spoken.
                chatScreen3.lastResult = chatScreen3.lastResult + text;
                ChatView chatView = ChatView.getInstance();
                View customLayout = chatView.customLayout;
                // A visibility of 8 means GONE, so text is mirrored only while the custom layout
                // is shown.
                if (customLayout != null && customLayout.getVisibility() != 8) {
                    chatView.handler.post(new ActionRunnable(chatView, text, 0));
                    PreviewPanel.getInstance().postText(text);
                }
                // While speech is playing, chunks just accumulate. For example, "Hel" and "lo"
                // arriving during speech leave "Hello" buffered, and a later " there" arriving
                // when idle speaks "Hello there".
                if (AppSession.getInstance().isSpeaking()) {
                    return;
                }
                ChatScreen chatScreen4 = this.chatScreen;
                if (chatScreen4.dispatcher == null) {
                    // The playback listener is created once and reused for every utterance.
                    chatScreen4.dispatcher = new PlaybackListener(chatScreen4);
                }
                AppSession appSession = AppSession.getInstance();
                ChatScreen chatScreen5 = this.chatScreen;
                appSession.speak(chatScreen5.activity, chatScreen5.speechLanguage, chatScreen5.buffer.toString(), this.chatScreen.dispatcher);
                // Replacing the buffer after handing its text to speak() keeps each piece of text
                // from being spoken twice.
                this.chatScreen.buffer = new StringBuilder();
            }
            if (this.next != null) {
                ((SpeechCallbackRelay) this.next).onText(text);
            }
        } catch (Exception exception) {
            // Any failure while relaying a chunk is printed and swallowed, so the stream keeps
            // delivering.
            exception.printStackTrace();
        }
    }
}
