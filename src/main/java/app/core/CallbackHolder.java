/*
 * Holds a static instance slot and a Listener callback field; the Listener interface declares no
 * methods.
 */
package app.core;

public final class CallbackHolder {
    public static CallbackHolder instance;

    public Listener callback;

    public interface Listener {
    }
}
