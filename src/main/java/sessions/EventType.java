package sessions;

import rj.g_2;

/**
 * c() returns the code given in the constructor rather than the ordinal, so reordering constants
 * keeps codes.
 */
public enum EventType implements g_2 {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    private EventType(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric value of this constant.
     */
    @Override
    public int c() {
      return value;
    }
}
