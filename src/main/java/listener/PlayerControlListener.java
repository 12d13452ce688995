/*
 * Hosts must handle comment, like, share and follow. User taps and view reports have empty
 * defaults, so a host may ignore them.
 */
package listener;

/**
 * Actions on an item of the vertical video list, reported to the screen that hosts the list.
 */
public interface PlayerControlListener {
    void onComment(String videoId, String userId, int commentCount);

    void onLike(String videoId, boolean liked, int position);

    void onShare(String url, String title);

    void onFollow(String userId, int position);

    default void onUserClick(String userId) {
    }

    /** A video started playing. */
    default void onVideoViewed(String videoId) {
    }
}
