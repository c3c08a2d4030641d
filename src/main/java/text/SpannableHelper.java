/*
 * Cannot be instantiated; newBuilder returns a new StringBuilder that starts with the given text.
 */
package text;

/**
 * Starts a StringBuilder with a first piece of text (the language screen builds "_" + country
 * code with it).
 */
public final class SpannableHelper {
    private SpannableHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
