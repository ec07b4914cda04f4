package listeners;

/**
 * Implemented by the activity and fragment bases: told when the screen's visibility changes.
 */
public interface ClickListenerHolder {
    void onVisibilityChanged();
}
