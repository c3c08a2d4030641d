/*
 * Two events a dialog reports to its owner; onClosed and onDismissed are default aliases that
 * simply forward to onConfirm and onDismiss.
 */
package app.credits;

/**
 * What a dialog's owner hears: onConfirm when the dialog's button is pressed, onDismiss when it
 * closes. DialogClickListener and DismissListener call them as onClosed and onDismissed.
 */
public interface DialogCallback {
    void onConfirm();

    void onDismiss();

    default void onClosed() {
        onConfirm();
    }

    default void onDismissed() {
        onDismiss();
    }
}
