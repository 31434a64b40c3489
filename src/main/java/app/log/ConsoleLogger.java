/*
 * Writes log messages to standard output as "[TAG] message", dropping any whose level is above a
 * numeric threshold that starts at INFO_LEVEL and can be changed through setLevel.
 */
package app.log;

/**
 * 控制台日志实现类
 */

public class ConsoleLogger implements Logger {

    public int level;

    @Override
    public void error(String message) {
        if (level >= Logger.ERROR_LEVEL) {
            print("ERROR", message);
        }
    }

    @Override
    public void warning(String message) {
        if (level >= Logger.WARN_LEVEL) {
            print("WARN", message);
        }
    }

    @Override
    public void info(String message) {
        if (level >= Logger.INFO_LEVEL) {
            print("INFO", message);
        }
    }

    @Override
    public void verbose(String message) {
        if (level >= Logger.VERBOSE_LEVEL) {
            print("VERBOSE", message);
        }
    }

    @Override
    public void debug(String message) {
        // Unlike the other methods this needs exact equality, so debug output appears only when
        // the level is exactly DEBUG_LEVEL, not at any higher value.
        if (level == Logger.DEBUG_LEVEL) {
            print("DEBUG", message);
        }
    }

    @Override
    public void log(String message, Throwable throwable) {
        if (level >= Logger.ERROR_LEVEL) {
            // Appends only the throwable's message, not its stack trace, and a null throwable
            // makes this throw.
            print("ERROR", message + " " + throwable.getMessage());
        }
    }

    public static void print(String level, String message) {
        System.out.println("[" + level + "] " + message);
    }

    @Override
    public int getLevel() {
        return level;
    }

    public ConsoleLogger() {
        this.level = Logger.INFO_LEVEL;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }
}
