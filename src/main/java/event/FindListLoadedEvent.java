/*
 * Immutable pair of a list mark and the raw JSON text of the next page, both fixed at
 * construction.
 */
package event;

/**
 * A further page of videos (json) loaded for the list identified by mark.
 */
public class FindListLoadedEvent {
    public final String mark;
    public final String json;

    public FindListLoadedEvent(String mark, String json) {
        this.mark = mark;
        this.json = json;
    }
}
