// Stand-in for the Rabbit SDK's utilities (not served): argument checks.
package rabbitutil;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
