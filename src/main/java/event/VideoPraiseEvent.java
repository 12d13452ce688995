/*
 * Immutable event pairing a video id with its new like flag, both fixed at construction.
 */
package event;

/**
 * The like state of a video changed.
 */
public class VideoPraiseEvent {
    public final String videoId;
    public final boolean praised;

    public VideoPraiseEvent(String videoId, boolean praised) {
        this.videoId = videoId;
        this.praised = praised;
    }
}
