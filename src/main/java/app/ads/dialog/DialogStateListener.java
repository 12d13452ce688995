/*
 * Callback contract with three hooks for a dialog being shown, dismissed or left.
 */
package app.ads.dialog;

public interface DialogStateListener {

    void onShow();

    void onDismiss();

    void onLeave();

}
