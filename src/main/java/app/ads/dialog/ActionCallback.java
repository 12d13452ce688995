/*
 * Callback with no arguments and no result, invoked to signal an action.
 */
package app.ads.dialog;

public interface ActionCallback {
    public void onAction();
}
