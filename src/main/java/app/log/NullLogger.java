/*
 * Logger that discards every message and ignores setLevel, while getLevel always reports
 * DEBUG_LEVEL, so callers that check the level see everything enabled though nothing is written.
 */
package app.log;

/**
 * Null实现类
 */

public class NullLogger implements Logger {

    @Override
    public int getLevel() {
        return Logger.DEBUG_LEVEL;
    }

    @Override
    public void setLevel(int level) {

    }

    @Override
    public void error(String message) {
    }

    @Override
    public void warning(String message) {
    }

    @Override
    public void info(String message) {
    }

    @Override
    public void verbose(String message) {
    }

    @Override
    public void debug(String message) {
    }

    @Override
    public void log(String message, Throwable throwable) {
    }
}
