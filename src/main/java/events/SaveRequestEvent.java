package events;

/**
 * Asks the open photo pager to save its current photo, as its save button does.
 */
public final class SaveRequestEvent {
}
