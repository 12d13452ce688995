/*
 * Immutable event pairing a user id with the new follow flag, both set once at construction.
 */
package event;

/**
 * The follow state of a user changed.
 */
public class FollowUserEvent {
    public final String userId;
    public final boolean followed;

    public FollowUserEvent(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }
}
