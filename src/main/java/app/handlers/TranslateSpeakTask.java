/*
 * Speech callback that, when speech reports failure, splits the text into pieces and builds a
 * Google Translate text-to-speech URL for each. It marks the activity as speaking and plays the
 * first URL, passing the whole list on to ResponseWatcher. When speech finishes, it clears the
 * speaking state only while the activity has a partial result pending.
 */
package app.handlers;

import com.dralador.supergpt.activities.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.chat.web.AudioPlayer;
import app.chat.web.TtsManager;

/**
 * Speech callback that plays the text through Google Translate's text-to-speech when the result
 * reports failure.
 */
public final class TranslateSpeakTask implements TtsManager.SpeechCallback {
    public final MainActivity activity;
    public final String languageCode;
    public final String text;

    public TranslateSpeakTask(final MainActivity activity, final String languageCode,
                       final String text) {
        this.activity = activity;
        this.languageCode = languageCode;
        this.text = text;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSpeechResult(final boolean success) {
        if (!success) {
            // Words starting with "@" and all asterisks become spaces, and the text is then split
            // at each period. Trailing empty pieces are dropped, so "Hi. Bye." gives ["Hi", "
            // Bye"].
            String[] sentences = text.replaceAll("@\\w+", " ").replaceAll("\\*", " ").split("\\.");
            // Sentences are joined into chunks of at most 200 characters where possible.
            ArrayList<String> chunks = new ArrayList<>();
            String url = "";
            String chunk = "";
            for (int i = 0; i < sentences.length; i++) {
                // Each piece gets its period back, so "Hi" becomes "Hi.".
                sentences[i] = sentences[i] + ".";
                // A sentence longer than 200 characters becomes its own chunk. Shorter ones are
                // added to the running chunk.
                if (sentences[i].length() > 200) {
                    chunks.add(sentences[i]);
                } else {
                    chunk = chunk + sentences[i];
                    if (i == sentences.length - 1) {
                        chunks.add(chunk);
                    } else {
                        int length = chunk.length();
                        // The running chunk is closed when adding the next sentence would pass 200
                        // characters. For "Hi." and " Bye." the sum is 3 + 5 = 8, so both end up
                        // in one chunk, "Hi. Bye.", which is added at the last index.
                        if (sentences[i + 1].length() + length > 200) {
                            chunks.add(chunk);
                            chunk = "";
                        }
                    }
                }
            }
            ArrayList<String> urls = new ArrayList<>();
            for (String part : chunks) {
                try {
                    // Each chunk is URL-encoded as UTF-8 and tagged with the language code.
                    url = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q="
                            + URLEncoder.encode(part, "UTF-8") + "&tl=" + languageCode;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                urls.add(url);
            }
            // With no chunks, nothing plays and the speaking state is left unchanged.
            if (urls.size() > 0) {
                activity.updateSpeakingState(true);
                AudioPlayer.getInstance().play(urls.get(0), new ResponseWatcher(activity, urls));
            }
        }
    }

    @Override
    public final void onDone() {
        // The speaking state is cleared only while partialResultPending is set.
        if (activity.partialResultPending) {
            activity.updateSpeakingState(false);
        }
    }
}
