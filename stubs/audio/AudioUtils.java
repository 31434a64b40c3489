// Stand-in for the voice assistant SDK's audio text helper (not served).
package audio;

/** Text shown on the voice view. */
public final class AudioUtils {
    private AudioUtils() {
    }

    /** The text as shown: no text shows as empty, surrounding blanks are dropped. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
