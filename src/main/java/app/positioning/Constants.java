/*
 * Holds one flag, copied from SdkConfig.DEBUG when the class loads; no instances can be made.
 */
package app.positioning;

/** Switches of the positioning SDK's own diagnostics. */
public final class Constants {
    /** Debug logging follows the SDK build's debug flag. */
    public static final boolean DEBUG_ENABLED = SdkConfig.DEBUG;

    private Constants() {
    }
}
