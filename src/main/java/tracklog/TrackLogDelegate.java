/*
 * Implements LogDelegate by passing each level straight to one shared Logger created with "track"
 * and "track". logFeature joins its three arguments with "&&" and logs the result at info level,
 * so ("risk", "check", "ok") becomes "risk&&check&&ok".
 */
package tracklog;

import logapi.Logger;

public class TrackLogDelegate implements LogDelegate {
    /**
     * Static, so every TrackLogDelegate instance writes through the same logger.
     */
    public static Logger logger = com.didi.sdk.logging.LoggerFactory.getLogger("track", "track");
    @Override
    public void info(String msg) {
        logger.info(msg);
    }

    @Override
    public void error(String msg) {
        logger.error(msg);
    }

    @Override
    public void warn(String msg) {
        logger.warn(msg);
    }

    @Override
    public void debug(String msg) {
        logger.debug(msg);
    }

    @Override
    public void trace(String msg) {
        logger.trace(msg);
    }

    @Override
    public void logFeature(String feature, String funName, String msg) {
        StringBuilder builder = new StringBuilder();
        // StringBuilder writes a null argument as "null", so a missing part still shows up between
        // the separators.
        builder.append(feature).append("&&").append(funName).append("&&").append(msg);
        logger.info(builder.toString());
    }
}
