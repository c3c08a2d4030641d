/*
 * Holds one optional listener reference on a shared static instance.
 */
package app.credits;

public final class ListenerRegistry {
    public static ListenerRegistry instance;
    public RegistryListener listener;

    public interface RegistryListener {
    }

}
