/*
 * A static instance slot only; this class holds no state or behaviour of its own.
 */
package app.snackbar;

/* Holder of the grace-period snackbar notice (the callbacks create it on first use). */
public final class GracePeriodNotifier {
    public static GracePeriodNotifier instance;
}
