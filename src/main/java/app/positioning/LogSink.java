/*
 * Two-level output: log takes normal lines and error takes error text.
 */
package app.positioning;

/**
 * Where the positioning SDK's log lines go; set on SdkLogger by the host.
 */
public interface LogSink {
    void log(String msg);

    void error(String info);
}
