/*
 * Init callback that loads the voices for the stored language once a TtsManager engine has
 * started.
 */
package app.chat.web;

import android.content.Context;

public final class VoiceListLoader implements TtsManager.TtsInitCallback {
    public final TtsManager tts;
    public final Context context;
    public final String language;
    public final TtsManager.VoicesCallback callback;

    public VoiceListLoader(TtsManager tts, Context context, String language, TtsManager.VoicesCallback callback) {
        this.tts = tts;
        this.context = context;
        this.language = language;
        this.callback = callback;
    }

    @Override
    public void onInitResult(boolean result) {
        // The init result is ignored, so voices are read even after a failed init.
        tts.loadVoices(context, language, callback);
    }
}
