/*
 * Writes one info line per recorded fix through AppLog.info, tagged NaviLocation, in the form
 * "location provider=<provider> effective=<effective>".
 */
package navi.util;

/**
 * Records which current positions navigation took and whether they were fresh enough.
 */
public final class LocationLogger {

    public static final String TAG = "NaviLocation";

    private LocationLogger() {
    }

    /**
     * @param provider the provider of the fix
     * @param effective "true" when the fix was used, "false" when it was too old
     */
    public static void recordLocation(String provider, String effective) {
        // String concatenation prints a null argument as the text "null" rather than failing.
        AppLog.info(TAG, "location provider=" + provider + " effective=" + effective);
    }
}
