/*
 * Receives PayLog's output, with one method per level: verbose, debug, error, info and warn.
 */
package pay.sdk;

public interface Logger {
    void v(String tag, String content);

    void d(String tag, String content);

    void e(String tag, String content);

    void i(String tag, String content);

    void w(String tag, String content);
}
