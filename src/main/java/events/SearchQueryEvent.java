package events;

/**
 * A search phrase from outside the search field (UserActivity posts the recognised speech), for
 * the open search screen to put into its field.
 */
public final class SearchQueryEvent {
    public final String query;

    public SearchQueryEvent(String query) {
        this.query = query;
    }
}
