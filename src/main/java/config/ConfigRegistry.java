package config;

import java.util.ArrayList;
import java.util.List;

/**
 * The config entries registered in the process.
 */
public final class ConfigRegistry {
    public static final List<Object> entries = new ArrayList<>();

    private ConfigRegistry() {
    }
}
