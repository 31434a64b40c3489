// Stand-in for the shared util library (not served): argument checks.
package utils;

public final class Preconditions {
    private Preconditions() {
    }

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
