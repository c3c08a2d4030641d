/*
 * Holds a static instance slot and one Callback field; Callback declares no methods.
 */
package app.chat.web;

public final class CallbackHolder {
    public static CallbackHolder instance;
    public Callback callback;

    public interface Callback {}
}
