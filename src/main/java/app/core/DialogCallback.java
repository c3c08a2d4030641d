/*
 * Implementers get the button press and the dismissal as two separate events.
 */
package app.core;

/* Told when an app dialog's button is pressed or the dialog is dismissed. */
public interface DialogCallback {
    void onButtonClicked();

    void onDismissed();
}
