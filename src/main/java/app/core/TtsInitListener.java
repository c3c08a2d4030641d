/*
 * Completes TtsHelper setup once the TextToSpeech engine reports its init status. The status is
 * saved on the helper, and the requested language is applied when the engine supports it. The
 * callback is then told true or false.
 */
package app.core;

import android.speech.tts.TextToSpeech;

import java.util.Locale;
import java.util.Objects;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsHelper owner;
    public final String language;
    public final TtsHelper.TtsCallback callback;

    @Override
    public final void onInit(int i) {
        TtsHelper ttsHelper = this.owner;
        String str = this.language;
        TtsHelper.TtsCallback ttsCallback = this.callback;
        Objects.requireNonNull(ttsHelper);
        try {
            // Stored before any check, so the helper keeps the raw status even on failure.
            ttsHelper.status = i;
            // 0 is TextToSpeech.SUCCESS.
            if (i == 0) {
                Locale locale = new Locale(str);
                // Only LANG_AVAILABLE (0), an exact language match, is accepted. Country-level
                // matches (1 and 2) and negative results all report false.
                if (ttsHelper.tts.isLanguageAvailable(locale) == 0) {
                    ttsHelper.tts.setLanguage(locale);
                    // Rate and pitch of 1.0 are the engine's normal values, which undoes any
                    // earlier change.
                    ttsHelper.tts.setSpeechRate(1.0f);
                    ttsHelper.tts.setPitch(1.0f);
                    ttsCallback.onInitialized(true);
                    return;
                }
                ttsCallback.onInitialized(false);
                return;
            }
            ttsCallback.onInitialized(false);
        } catch (Exception e) {
            // If a step throws before the callback runs, the callback is not called at all.
            e.printStackTrace();
            k9.e_2.a().b(e);
        }
    }

    public TtsInitListener(TtsHelper ttsHelper, String str, TtsHelper.TtsCallback ttsCallback) {
        this.owner = ttsHelper;
        this.language = str;
        this.callback = ttsCallback;
    }
}
