// Stand-in for the logging library's thread name helper (not served).
package app.logging;

public final class ThreadNames {
    private ThreadNames() {
    }

    /** A name longer than maxLength keeps its head and its last tailLength characters, joined by "..". */
    public static String trimName(String name, int maxLength, int tailLength) {
        if (name == null || name.length() <= maxLength) {
            return name;
        }
        int head = Math.max(0, maxLength - tailLength - 2);
        return name.substring(0, head) + ".." + name.substring(name.length() - tailLength);
    }
}
