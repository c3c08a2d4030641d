/*
 * Speaks text through an HTTP text-to-speech fallback when TtsManager reports failure; a success
 * result does nothing here. The text loses its "@word" tokens and asterisks, is split on periods,
 * and is packed into chunks of about 200 characters. Each chunk becomes a URL-encoded request
 * carrying the language code. AudioPlayer then starts on the first URL, with a ResponseWatcher
 * that holds the whole URL list.
 */
package app.listeners2;

import app.chat.web.AudioPlayer;
import app.chat.web.TtsManager;
import app.handlers.ResponseWatcher;

import com.dralador.supergpt.activities.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class TtsSpeakCallback implements TtsManager.SpeechCallback {
    public final MainActivity activity;
    public final String languageCode;
    public final String text;

    @Override // app.chat.web.TtsManager.SpeechCallback
    public final void onStart() {
    }

    @Override
    public final void onSpeechResult(boolean success) {
        if (!success) {
            MainActivity mainActivity = this.activity;
            String language = this.languageCode;
            String spokenText = this.text;
            Objects.requireNonNull(mainActivity);
            // Example: "Hi @bob. Go*now" becomes "Hi  . Go now" and splits into "Hi  " and " Go
            // now"; each piece gets its period back in the loop.
            String[] split = spokenText.replaceAll("@\\w+", " ").replaceAll("\\*", " ").split("\\.");
            ArrayList chunks = new ArrayList();
            String url = "";
            String chunk = "";
            // Group sentences into chunks of at most 200 characters
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i] + ".";
                // A sentence over 200 characters goes out alone and whole, so a chunk can be
                // longer than 200. The lookahead below has already flushed the pending chunk,
                // because any chunk plus such a sentence exceeds 200.
                if (split[i].length() > 200) {
                    chunks.add(split[i]);
                } else {
                    chunk = chunk + split[i];
                    // The last sentence always flushes the pending chunk, so no trailing text is
                    // dropped.
                    if (i == split.length - 1) {
                        chunks.add(chunk);
                    } else {
                        int length = chunk.length();
                        // The next sentence is measured before its period is added. For example, a
                        // 150-character chunk followed by a 60-character sentence gives 210, so
                        // the chunk is closed here. The extra period also means a chunk can reach
                        // 201 characters.
                        if (split[i + 1].length() + length > 200) {
                            chunks.add(chunk);
                            chunk = "";
                        }
                    }
                }
            }
            // Text made only of periods splits into no pieces, which leaves both lists empty and
            // skips playback.
            ArrayList urls = new ArrayList();
            Iterator it = chunks.iterator();
            while (it.hasNext()) {
                String part = (String) it.next();
                try {
                    // The chunk is percent-encoded as UTF-8 for the q parameter, while tl carries
                    // the language code as given.
                    url = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q=" + URLEncoder.encode(part, "UTF-8") + "&tl=" + language;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                urls.add(url);
            }
            // Playback starts with the first URL, and ResponseWatcher is given the whole list.
            if (urls.size() > 0) {
                mainActivity.updateSpeakingState(true);
                AudioPlayer.getInstance().play((String) urls.get(0), new ResponseWatcher(mainActivity, urls));
            }
        }
    }

    public TtsSpeakCallback(MainActivity mainActivity, String languageCode, String text) {
        this.activity = mainActivity;
        this.languageCode = languageCode;
        this.text = text;
    }

    @Override // app.chat.web.TtsManager.SpeechCallback
    public final void onDone() {
        MainActivity mainActivity = this.activity;
        // The speaking state is cleared unless a streamed answer is still being read aloud.
        if (mainActivity.partialResultPending || mainActivity.autoReader == null) {
            mainActivity.updateSpeakingState(false);
        }
    }
}
