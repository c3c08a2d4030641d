/*
 * A speech callback tied to a chat controller in which each event may reset the controller's chat
 * web view. On start it resets only while the answer is still streaming, on a result only when the
 * session is active, and when speech is done it always resets.
 */
package app.chat;

import app.chat.web.TtsManager;

public final class StreamSpeechCallback implements TtsManager.SpeechCallback {
    public final ChatScreenController owner;

    /**
     * Resets the chat web view only while the speech session is still active.
     */
    @Override
    public final void onSpeechResult(boolean isActive) {
        if (isActive) {
            owner.resetChatWebView();
        }
    }

    @Override
    public final void onDone() {
        // Pushes one space through the stream listener, which appends it to lastResult and queues
        // it for speech unless muted.
        ChatStreamListener handler = owner.partialResultHandler;
        // A null handler skips the trailing space but not the reset that follows.
        if (handler != null) {
            handler.appendText(" ");
        }
        owner.resetChatWebView();
    }

    @Override
    public final void onStart() {
        // Resets only while the response is still streaming.
        if (!owner.resultCompleted) {
            owner.resetChatWebView();
        }
    }

    public StreamSpeechCallback(ChatScreenController owner) {
        this.owner = owner;
    }
}
