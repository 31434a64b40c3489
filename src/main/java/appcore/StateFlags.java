/*
 * Holds two mutable static flags, both false until other code sets them.
 */
package appcore;

public final class StateFlags {

    public static boolean isInitialized = false;
    public static boolean isLaunched = false;
}
