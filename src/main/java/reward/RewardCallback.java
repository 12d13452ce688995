/*
 * Abstract only so that it must be subclassed; none of its steps is abstract.
 */
package reward;

/**
 * Result of a reward flow; every step has a default so callers override only what they need.
 * onClose and onFinish are one step: onClose hands on to onFinish.
 */
public abstract class RewardCallback {
    public void onReward(int gold) {
    }

    public void onError(String message) {
    }

    /**
     * A subclass that overrides onClose without calling super never reaches onFinish.
     */
    public void onClose() {
        onFinish();
    }

    public void onFinish() {
    }
}
