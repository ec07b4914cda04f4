package events;

/**
 * A finger is down on (true) or lifted from (false) a photo's scratch card: while disabled, the
 * photo pager takes no swipes.
 */
public final class ScrollLockEvent {
    public final boolean disabled;

    public ScrollLockEvent(boolean disabled) {
        this.disabled = disabled;
    }
}
