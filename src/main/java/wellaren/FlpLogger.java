package wellaren;

/**
 * Logging sink installed through WellaRenProvider.setLogger.
 */
public interface FlpLogger {

    void log(String msg);

    void debug(String msg);

    void error(String msg);

}
