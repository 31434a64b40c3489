package qb0;

/**
 * Logging contract with a message form, a message plus throwable form and a format-plus-arguments
 * form for each of the four levels.
 */
public interface Logger {

    /**
     * logs a message at WARN level
     *
     * @param msg the message
     */
    void warn(Object msg);

    /**
     * logs a message and a throwable with ERROR level
     *
     * @param msg the message
     */
    void error(Object msg, Throwable e);

    /**
     * logs a formatted message at INFO level
     *
     * @param format the message format string
     * @param args   arguments referenced by the format specifiers in the format string
     */
    void info(String format, Object... args);

    /**
     * logs a formatted message at VERBOSE level
     *
     * @param format the message format string
     * @param args   arguments referenced by the format specifiers in the format string
     */
    void verbose(String format, Object... args);

    /**
     * logs a message at ERROR level
     *
     * @param msg the message
     */
    void error(Object msg);

    /**
     * logs a message and a throwable with WARN level
     *
     * @param msg the message
     * @param e   the throwable
     */
    void warn(Object msg, Throwable e);

    /**
     * logs a message at VERBOSE level
     *
     * @param msg the message
     */
    void verbose(Object msg);

    /**
     * logs a formatted message at ERROR level
     *
     * @param format the message format string
     * @param args   arguments referenced by the format specifiers in the format string
     */
    void error(String format, Object... args);

    /**
     * logs a message and a throwable with INFO level
     *
     * @param msg the message
     * @param e   the throwable
     */
    void info(Object msg, Throwable e);

    /**
     * logs a message at INFO level
     *
     * @param msg the message
     */
    void info(Object msg);

    /**
     * logs a message and a throwable with VERBOSE level
     *
     * @param msg the message
     * @param e   the throwable
     */
    void verbose(Object msg, Throwable e);

    /**
     * logs a formatted message at WARN level
     *
     * @param format the message format string
     * @param args   arguments referenced by the format specifiers in the format string
     */
    void warn(String format, Object... args);
}
