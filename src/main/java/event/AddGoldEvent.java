/*
 * Carries one gold amount as an immutable event, fixed at construction.
 */
package event;

/**
 * Posted when the gold balance changes; subscribers reload the balance.
 */
public class AddGoldEvent {
    public final int gold;

    public AddGoldEvent(int gold) {
        this.gold = gold;
    }
}
