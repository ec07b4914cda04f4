package flags;

import java.util.function.Supplier;

/**
 * Holds the supplier of the process's flags.
 */
public final class FlagHolder {
    public static final FlagHolder instance = new FlagHolder();

    public Supplier<? extends Flags> supplier;
}
