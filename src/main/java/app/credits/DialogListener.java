/*
 * Renames DialogCallback's two events: implementers write only onPositive and onNegative, and the
 * defaults route onConfirm and onDismiss to them, so onClosed ends in onPositive.
 */
package app.credits;

/**
 * The DialogCallback of DialogHelper.showAlertDialog, named by its two answers: onPositive for the
 * OK button, onNegative when the dialog closes.
 */
public interface DialogListener extends DialogCallback {
    void onPositive();

    void onNegative();

    @Override
    default void onConfirm() {
        onPositive();
    }

    @Override
    default void onDismiss() {
        onNegative();
    }
}
