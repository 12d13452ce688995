package event;

/**
 * Posted after a video was published.
 */
public class VideoPublishedEvent {
}
