/*
 * Reports a fixed version string for the SDK.
 */
package w50;

public class SdkVersion {
    public static String getVersion() {
        return "10.3.7";
    }
}
