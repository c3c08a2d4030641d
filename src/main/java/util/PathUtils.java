/*
 * join appends in place, so the caller's builder is changed too, and no separators are added
 * between parts.
 */
package util;

/**
 * Builds a path from a start and the parts that follow it, in order.
 */
public final class PathUtils {
    public static String join(StringBuilder start, String... parts) {
        for (String part : parts) {
            start.append(part);
        }
        return start.toString();
    }
}
