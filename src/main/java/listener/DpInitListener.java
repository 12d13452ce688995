/*
 * One-method callback: a success flag, plus a message from whatever starts the SDK.
 */
package listener;

/** Result of starting the DP content SDK. */
public interface DpInitListener {
    void onResult(boolean success, String message);
}
