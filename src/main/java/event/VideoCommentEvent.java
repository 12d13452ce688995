/*
 * Immutable event pairing a video id with a flag for a removed comment, both fixed when the event
 * is constructed.
 */
package event;

/**
 * A comment on a video changed; deleted tells whether one was removed.
 */
public class VideoCommentEvent {
    public final String videoId;
    public final boolean deleted;

    public VideoCommentEvent(String videoId, boolean deleted) {
        this.videoId = videoId;
        this.deleted = deleted;
    }
}
