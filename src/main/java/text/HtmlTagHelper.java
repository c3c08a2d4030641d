/*
 * Plain concatenation with no escaping; a null part becomes the text "null" under Java string
 * concatenation.
 */
package text;

/**
 * Small HTML text helpers.
 */
public final class HtmlTagHelper {
    /**
     * Puts the content between an opening and a closing tag: wrapTag("<li>", "a", "</li>") gives
     * "<li>a</li>".
     */
    public static String wrapTag(String open, String content, String close) {
        return open + content + close;
    }
}
