/*
 * Receives the outcome of a speech attempt for an AssistantController. If the text was not spoken,
 * it turns @-words and asterisks into spaces and splits the text at periods into chunks of about
 * 200 characters. It builds one online speech URL per chunk and plays the first URL, passing the
 * whole list to a TtsChunkListener. On an error, or after successful speech, it calls
 * resetAfterDelay.
 */
package app.chat;

import common.AudioPlayer;
import common.TextToSpeechHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class TtsChunker implements TextToSpeechHelper.Listener {
    public final AssistantController owner;
    public final String lang;
    public final String text;

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError() {
        this.owner.resetAfterDelay();
    }

    @Override
    public final void onComplete(boolean spoken) {
        if (!spoken) {
            AssistantController owner = this.owner;
            String lang = this.lang;
            String text = this.text;
            // Split the text into sentence chunks of at most 200 characters for online speech.
            String[] sentences = text.replaceAll("@\\w+", " ").replaceAll("\\*", " ").split("\\.");
            ArrayList list = new ArrayList<>();
            String url = "";
            String chunk = "";
            for (int i = 0; i < sentences.length; i++) {
                // Each piece gets its period back, including the last piece, which had none.
                sentences[i] = sentences[i] + ".";
                // A sentence longer than 200 characters with its period is added whole, not cut.
                if (sentences[i].length() > 200) {
                    list.add(sentences[i]);
                } else {
                    chunk = chunk + sentences[i];
                    if (i == sentences.length - 1) {
                        list.add(chunk);
                    } else {
                        int length = chunk.length();
                        // The look-ahead measures the next sentence before its period is appended.
                        // For example, a 150-character chunk plus a 50-character next sentence is
                        // 200, so they join and give 201.
                        if (sentences[i + 1].length() + length > 200) {
                            list.add(chunk);
                            chunk = "";
                        }
                    }
                }
            }
            ArrayList urls = new ArrayList<>();
            for (String part : (ArrayList<String>) list) {
                try {
                    // Each chunk is URL-encoded as UTF-8, and lang is passed as the tl parameter.
                    url = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q="
                            + URLEncoder.encode(part, "UTF-8") + "&tl=" + lang;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                urls.add(url);
            }
            // Text made only of periods splits into no pieces. Then nothing is played and
            // resetAfterDelay is not called.
            if (urls.size() > 0) {
                owner.resetAfterDelay();
                // Only the first URL is played here. The TtsChunkListener receives the full list.
                AudioPlayer.getInstance().play((String) urls.get(0), new TtsChunkListener(owner, urls));
            }
        } else {
            this.owner.resetAfterDelay();
        }
    }

    public TtsChunker(AssistantController assistantController, String str, String str2) {
        this.owner = assistantController;
        this.lang = str;
        this.text = str2;
    }
}
