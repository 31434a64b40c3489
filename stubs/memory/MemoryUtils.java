// Stand-in for the memory utility library (not served): heap memory in use by this process.
package memory;

public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** Bytes of heap in use. */
    public static long getUsedMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
