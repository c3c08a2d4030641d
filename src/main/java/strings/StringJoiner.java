/*
 * join appends to the given builder itself, so the builder keeps the parts afterwards; builder "a"
 * with parts "b" and "c" returns "abc".
 */
package strings;

/**
 * String concatenation through a builder.
 */
public final class StringJoiner {
    /**
     * Appends every part to the builder and returns the builder's whole text.
     */
    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
