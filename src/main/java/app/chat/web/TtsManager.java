/*
 * Holds a text-to-speech engine in a lazily created static instance and speaks text in a chosen
 * language. speakText is the entry point. When the engine is missing, not ready or set for another
 * language, it builds a new one through init, and TtsInitListener reports back so that a voice is
 * picked and the text spoken. Otherwise it stops current speech and speaks at once. The speech
 * rate and the chosen voice name are kept in shared preferences.
 */
package app.chat.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import com.dralador.supergpt.activities.VoiceLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Set;

public final class TtsManager {
    public static TtsManager instance;

    /**
     * Replaced on each init; speak and loadVoices assume it is already set.
     */
    public TextToSpeech tts;
    /**
     * Starts as ERROR, so the first speakText always runs init; TtsInitListener writes the real
     * value.
     */
    public int status = TextToSpeech.ERROR;
    /**
     * Language tag of the current engine; it stays empty until an init succeeds, and reset clears
     * it again.
     */
    public String language = "";
    /**
     * Static, so all instances share it; selectVoice fills it with the voices for its language.
     */
    public static ArrayList<Voice> availableVoices;

    public static TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }

    /**
     * Shuts the previous engine down and creates a new one; the progress listener is attached
     * straight away so no utterance is missed.
     */
    public void init(final Context context, final String languageTag, final TtsInitCallback callback, SpeechCallback speechCallback) {
        // The old engine is shut down before its reference is replaced.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(context, new TtsInitListener(this, languageTag, callback));
        tts.setOnUtteranceProgressListener(new TtsProgressListener(speechCallback));
    }

    public boolean isSpeaking() {
        return tts != null && tts.isSpeaking();
    }

    public void loadVoices(final Context context, final String language, final VoicesCallback callback) {
        // The voice set of the current engine; a null set is passed on to the callback as null.
        Set<Voice> voices = tts.getVoices();
        if (voices == null) {
            callback.onVoicesLoaded(null);
            return;
        }

        ArrayList<Voice> availableVoices = new ArrayList<>(voices);
        final ArrayList<Voice> languageVoices = new ArrayList<>();
        // A voice matches when its full tag equals language, or when language equals the voice's
        // bare language code. With "en", en-US and en-GB both match; with "en-US", only voices
        // tagged exactly en-US match.
        for (Voice voice : availableVoices) {
            if (voice.getLocale().toLanguageTag().equals(language)) {
                languageVoices.add(voice);
            } else if (language.equals(voice.getLocale().getLanguage())) {
                languageVoices.add(voice);
            }
        }
        callback.onVoicesLoaded(languageVoices);
    }

    /**
     * The rate is applied to any current engine and also saved, so speak uses it for later
     * utterances.
     */
    public void setSpeechRate(Context context, float value) {
        if (tts != null) {
            tts.setSpeechRate(value);
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("speechRate",
                0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat("speechRate", value);
        editor.apply();
    }

    public void selectVoice(final Context context, final String language) {
        Set<Voice> voices = tts != null ? tts.getVoices() : null;
        if (voices == null) {
            return;
        }
        ArrayList<Voice> availableVoices = new ArrayList<>(voices);
        // When the engine has voices, the static list is emptied and rebuilt on every call, even
        // if no voice matches.
        this.availableVoices = new ArrayList<>();
        for (Voice voice : availableVoices) {
            if (voice.getLocale().toLanguageTag().equals(language)) {
                this.availableVoices.add(voice);
            } else if (language.equals(voice.getLocale().getLanguage())) {
                this.availableVoices.add(voice);
            }
        }

        // Prefer the fixed US voice or the saved one, else fall back to the last matching voice.
        if (this.availableVoices != null && this.availableVoices.size() > 0) {
            boolean voiceSelected = false;
            for (Voice voice : this.availableVoices) {
                // The first voice in list order that has the fixed name, or the name saved under
                // "selectedVoice", is used.
                if (voice.getName().equals("en-us-x-iol-local")) {
                    tts.setVoice(voice);
                    voiceSelected = true;
                    break;
                } else if (voice.getName().equals(context.getSharedPreferences("selectedVoice", 0)
                        .getString("selectedVoice", "0000"))) {
                    tts.setVoice(voice);
                    voiceSelected = true;
                    break;
                }
            }
            // With no match, the last voice in the list is used; the order comes from the engine's
            // voice set.
            if (!voiceSelected) {
                tts.setVoice(this.availableVoices.get(this.availableVoices.size() - 1));
            }
        }
    }

    public void speak(final Context context, final String text, final SpeechCallback callback) {
        final Bundle params = new Bundle();
        // Every utterance gets the same fixed id; TtsProgressListener ignores the id in any case.
        params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");

        // The saved rate, 1.0 by default, overrides the rate set at init.
        float speechRate = context.getSharedPreferences("speechRate", 0).getFloat("speechRate", 1.0f);
        tts.setSpeechRate(speechRate);

        // The utterance's start and end go to this caller's callback, not to the one of the setup.
        tts.setOnUtteranceProgressListener(new TtsProgressListener(callback));

        // QUEUE_FLUSH drops anything still queued. SUCCESS only means the text was queued: the
        // callback hears about queueing here, and about start and end through the progress
        // listener.
        final int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, "UniqueID");
        if (callback != null) {
            callback.onSpeechResult(result == TextToSpeech.SUCCESS);
        }
    }

    public void speakText(final Context context, final String languageTag, final String text, final SpeechCallback callback) {
        try {
            // A new engine is built when there is none, when the last init did not succeed, or
            // when another language is requested. For example, speaking "de-DE" after "en-US"
            // rebuilds the engine.
            if (tts == null || status != TextToSpeech.SUCCESS || !language.equals(languageTag)) {
                init(context, languageTag, new TtsInitCallback() {
                    @Override
                    public void onInitResult(boolean result) {
                        if (result) {
                            // language changes only after a successful init, so a failed init
                            // makes the next call try again.
                            language = languageTag;
                            selectVoice(context, language);
                            speak(context, text, callback);
                        } else {
                            callback.onSpeechResult(false);
                        }
                    }
                }, callback);
            } else {
                // Stopping first ends the current utterance before the new text is spoken.
                if (tts.isSpeaking()) {
                    tts.stop();
                }

                // A voice is chosen here only when the static list is empty, so a list kept from
                // an earlier call keeps the current voice.
                if (availableVoices == null || availableVoices.size() == 0) {
                    selectVoice(context, languageTag);
                }
                speak(context, text, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }

    /**
     * Same as speakText: the language comes first, then the text.
     */
    public void speak(Context context, String languageTag, String text, SpeechCallback callback) {
        speakText(context, languageTag, text, callback);
    }

    /**
     * True while an utterance plays; streamed text is buffered meanwhile.
     */
    public boolean isMuted() {
        return isSpeaking();
    }

    /**
     * Stops speech and forgets the language, so the next speakText sets the engine up again
     * (used when the language screen opens).
     */
    public void reset() {
        stop();
        language = "";
    }

    public void setLanguage(Context context, String languageTag) {
        selectVoice(context, languageTag);
    }

    /**
     * Asks for transient audio focus before speech; the listener (may be null) hears focus changes.
     */
    public void start(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSession(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        start(context, listener);
    }

    public interface TtsInitCallback {
        void onInitResult(boolean success);
    }

    public interface SpeechCallback {
        void onStart();

        void onDone();

        void onSpeechResult(boolean success);
    }

    public interface VoicesCallback {
        void onVoicesLoaded(ArrayList<Voice> voices);
    }
}
