/*
 * Lists the sink methods TrackLog forwards to: five log levels plus feature-tagged messages.
 */
package tracklog;

public interface LogDelegate {
    void info(String msg);
    void error(String msg);
    void warn(String msg);
    void debug(String msg);
    void trace(String msg);
    void logFeature(String feature, String funName, String msg);
}
