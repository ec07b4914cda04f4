package sessions;

import org.jetbrains.annotations.NotNull;

/**
 * SessionEventListener is an interface for listening to session events.
 */
public interface SessionEventListener {
    /**
     * Called when a session event occurs.
     * @param SessionEvent The event that occurred.
     */
    public void onEvent(@NotNull SessionEvent SessionEvent);
}
