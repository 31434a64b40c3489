package config;

/**
 * Forced switches that win over what the order's passengers allow.
 */
public final class SwitchConfig {
    /** Turns passenger location on whatever the passengers' own switches say. */
    public static volatile boolean forceEnabled;

    private SwitchConfig() {
    }
}
