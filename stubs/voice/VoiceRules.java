// Stand-in for the message SDK's voice rules (not served): keeps the time of the last silent play.
package voice;

/** Rules on when a message voice may play. */
public final class VoiceRules {
    private static final VoiceRules INSTANCE = new VoiceRules();
    /** A silent message plays at most once in this many milliseconds. */
    public static final long SILENT_INTERVAL_MS = 60_000L;

    private final Cache cache = new Cache();

    public static VoiceRules instance() {
        return INSTANCE;
    }

    public Cache cache() {
        return cache;
    }

    public static final class Cache {
        private long lastSilentPlay;

        /**
         * Whether a message of this kind already played recently, so this one stays quiet; asking
         * for a silent message that may play records its play.
         */
        public synchronized boolean isPlayed(boolean silent) {
            if (!silent) {
                return false;
            }
            long now = System.currentTimeMillis();
            if (lastSilentPlay != 0 && now - lastSilentPlay < SILENT_INTERVAL_MS) {
                return true;
            }
            lastSilentPlay = now;
            return false;
        }
    }
}
