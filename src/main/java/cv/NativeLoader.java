/*
 * Loads the native library "quiet" and catches any Throwable, so a load failure does not reach the
 * caller.
 */
package cv;

public class NativeLoader {
    public static void loadNative() {
        try {
            System.loadLibrary("quiet");
        } catch (Throwable e) {
            new StringBuilder().append("load elf error ").append(e);
        }
    }
}
