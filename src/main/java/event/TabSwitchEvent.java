/*
 * Immutable event holding a single tab position, fixed when the event is created.
 */
package event;

/**
 * Asks the home screen to select the tab at position.
 */
public class TabSwitchEvent {
    public final int position;

    public TabSwitchEvent(int position) {
        this.position = position;
    }
}
