/*
 * Thin chainable wrapper over a StringBuilder.
 */
package format;

/**
 * Builds a text from pieces: of(first).append(next).toString().
 */
public final class TextSpanBuilder {
    public final StringBuilder builder;

    /**
     * A null text throws NullPointerException from the StringBuilder constructor.
     */
    public TextSpanBuilder(String text) {
        builder = new StringBuilder(text);
    }

    public static TextSpanBuilder of(String text) {
        return new TextSpanBuilder(text);
    }

    /**
     * Returns the same builder, and a null piece is appended as "null". Example:
     * of("a").append("b") gives "ab".
     */
    public final TextSpanBuilder append(String text) {
        builder.append(text);
        return this;
    }

    @Override
    public final String toString() {
        return builder.toString();
    }
}
