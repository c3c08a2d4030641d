/*
 * Completes a TtsManager engine set-up once the engine reports its init status. It stores the
 * status on the manager and checks that the requested language is available. If it is, it sets
 * that language with normal rate and pitch. Either way it reports success or failure to the
 * callback.
 */
package app.chat.web;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final TtsManager tts;
    public final String languageTag;
    public final TtsManager.TtsInitCallback callback;

    public TtsInitListener(TtsManager tts, String languageTag, TtsManager.TtsInitCallback callback) {
        this.tts = tts;
        this.languageTag = languageTag;
        this.callback = callback;
    }

    @Override
    public void onInit(int status) {
        try {
            // Stored before anything else, so that speakText sees the real status even after a
            // failure.
            tts.status = status;
            if (status == TextToSpeech.SUCCESS) {
                final Locale locale = Locale.forLanguageTag(languageTag);

                final int result = tts.tts.isLanguageAvailable(locale);
                // LANG_AVAILABLE and the country-level availability codes count; the others are
                // reported as failure.
                if (result >= TextToSpeech.LANG_AVAILABLE) {
                    // Rate and pitch of 1.0 are the normal values; speak later replaces the rate
                    // with the saved one.
                    tts.tts.setLanguage(locale);
                    tts.tts.setSpeechRate(1.0f);
                    tts.tts.setPitch(1.0f);
                    callback.onInitResult(true);
                } else {
                    callback.onInitResult(false);
                }
            } else {
                callback.onInitResult(false);
            }
        } catch (Exception e) {
            // Exceptions, including those thrown by the callback, are printed and reported, and
            // the callback is not called again.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
