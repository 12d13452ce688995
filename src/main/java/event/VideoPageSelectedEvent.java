/*
 * Immutable event pairing the selected video's id with the list tag, so a receiver can tell which
 * list's player the selection came from.
 */
package event;

/**
 * A video page was selected in the player opened from the list identified by tag.
 */
public class VideoPageSelectedEvent {
    public final String videoId;
    public final String tag;

    public VideoPageSelectedEvent(String videoId, String tag) {
        this.videoId = videoId;
        this.tag = tag;
    }
}
