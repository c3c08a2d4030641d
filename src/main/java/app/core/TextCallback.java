/*
 * A single-method interface that hands one text value to whoever implements it.
 */
package app.core;

public interface TextCallback {
    void setText(String text);
}
