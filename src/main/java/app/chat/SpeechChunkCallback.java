/*
 * Turns a speech result into Google Translate TTS playback when the speech manager reports it is
 * not active. The text is cut into sentence groups, each group becomes a request URL in the
 * callback's language, and the first URL is played through SoundManager with a TtsChunkListener
 * that holds the full list. When speech is active, and when it is done, the controller's chat web
 * view is reset.
 */
package app.chat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import app.core.SoundManager;
import app.chat.web.TtsManager;

public final class SpeechChunkCallback implements TtsManager.SpeechCallback {
    public final ChatScreenController owner;
    public final String language;
    public final String text;

    @Override
    public final void onStart() {

    }

    // Splits the text into chunks of at most 200 characters and plays them through Google Translate TTS
    @Override
    public final void onSpeechResult(boolean isActive) {
        if (!isActive) {
            ArrayList<String> audioList = new ArrayList<>();
            ChatScreenController screen = owner;
            String lang = language;
            String speechText = text;
            Objects.requireNonNull(screen);
            // Mentions such as @name and asterisks become spaces, then the split on periods drops
            // them and the loop puts one back on each piece, so "Hi. Bye" gives "Hi." and " Bye.".
            String[] split = speechText.replaceAll("@\\w+", " ").replaceAll("\\*", " ").split("\\.");
            String chunkUrl = "";
            String currentChunk = "";
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i] + ".";
                // A piece longer than 200 characters is queued alone as it is, and the group being
                // built is left untouched.
                if (split[i].length() > 200) {
                    audioList.add(split[i]);
                } else {
                    currentChunk = currentChunk + split[i];
                    if (i == split.length - 1) {
                        audioList.add(currentChunk);
                    } else {
                        // The check counts the next piece with the period it gets.
                        if (split[i + 1].length() + 1 + currentChunk.length() > 200) {
                            audioList.add(currentChunk);
                            currentChunk = "";
                        }
                    }
                }
            }
            ArrayList<String> urlList = new ArrayList<>();
            for (String segment : audioList) {
                try {
                    chunkUrl = "https://translate.google.com/translate_tts?ie=UTF-8&client=tw-ob&q=" + URLEncoder.encode(segment, "UTF-8") + "&tl=" + lang;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                urlList.add(chunkUrl);
            }
            // Nothing plays when no URL was built, and the web view is reset only when something
            // is about to play.
            if (urlList.size() > 0) {
                screen.resetChatWebView();
                SoundManager soundManager = SoundManager.getInstance();
                String firstUrl = (String)urlList.get(0);

                soundManager.play(firstUrl, new TtsChunkListener(screen, urlList));
            }


        } else {
            owner.resetChatWebView();
        }
    }

    @Override
    public final void onDone() {
        owner.resetChatWebView();
    }

    public SpeechChunkCallback(ChatScreenController owner, String language, String text) {
        this.owner = owner;
        this.language = language;
        this.text = text;
    }
}
