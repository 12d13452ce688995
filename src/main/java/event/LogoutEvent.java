/*
 * Immutable event holding one int type, set at construction and never changed.
 */
package event;

/**
 * Posted when the user was logged out, with the type the poster gives.
 */
public class LogoutEvent {
    public final int type;

    public LogoutEvent(int type) {
        this.type = type;
    }
}
