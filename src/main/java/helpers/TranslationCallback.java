/*
 * Single-method callback that receives one text string.
 */
package helpers;

/**
 * Receives the text of MainActivity.translateText: the translation, or the text itself when both
 * languages are the same.
 */
public interface TranslationCallback {
    void onTranslated(String text);
}
