package util;

/**
 * Argument and state checks that throw with the given message.
 */
public final class Checks {

    private Checks() {
    }

    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
