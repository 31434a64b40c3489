// Stand-in for the VDR core's constants (native engine, not served).
package vdrcore;

public final class VdrConstants {
    /** Extra engine logging; off in release builds. */
    public static final boolean LOG_ENABLED = false;

    private VdrConstants() {
    }
}
