/*
 * A single method with no arguments, so a lambda can serve as the listener.
 */
package listener;

/**
 * Confirm button callback of a dialog.
 */
public interface OnConfirmListener {
    void onConfirm();
}
