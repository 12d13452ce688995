package reward;

/**
 * Result of a reward flow; every step has a no-op default so callers override only what they need.
 */
public abstract class RewardCallback {
    public void onReward(int gold) {
    }

    public void onError(String message) {
    }

    public void onClose() {
    }

    public void onFinish() {
    }
}
