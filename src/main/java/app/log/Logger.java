/*
 * Contract for leveled loggers, where a higher level number lets more messages through, from
 * ERROR_LEVEL at 1 up to DEBUG_LEVEL at 5.
 */
package app.log;

/**
 * 自定义的日志类
 */

public interface Logger {

    int ERROR_LEVEL = 1;
    int WARN_LEVEL = 2;
    int INFO_LEVEL = 3;
    int VERBOSE_LEVEL = 4;
    int DEBUG_LEVEL = 5;

    int getLevel();

    void setLevel(int level);

    void error(String message);

    void warning(String message);

    void info(String message);

    void verbose(String message);

    void debug(String message);

    void log(String message, Throwable throwable);
}
