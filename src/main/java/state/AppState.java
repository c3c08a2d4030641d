/*
 * A single static field shared app-wide, with no synchronisation.
 */
package state;

/**
 * The mode AssistantActivity shows: 1 is the chat web page, 2 the assistant panel (0 until set).
 */
public final class AppState {
    public static int mode;
}
