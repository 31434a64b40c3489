/*
 * Logger contract behind the Log facade: level methods, settings lookup by tag, and withTag, which
 * returns a logger for a given tag and method count.
 */
package app.logging4;

public interface Logger2 {
    LogSettings getSettings();

    void verbose(String tag, Object... args);
    void trace(String tag, Object... args);
    void error(String tag, Object... args);
    void debug(String tag, Object... args);

    LogSettings settingsFor(String tag);

    void setGlobalTag(String tag);

    void logException(Throwable throwable, String msg, Object... args);

    void println(String tag);

    void setTag(String tag);

    Logger2 withTag(String tag, int methodCount);
    void warn(String tag, Object... params);

    void info(String tag, Object... params);
}
