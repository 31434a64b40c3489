/*
 * Destination that LogDispatcher hands each tag and its message parts to.
 */
package app.logging4;

public interface LogSink {
    void log(String tag, String... message);
}
