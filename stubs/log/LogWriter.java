// Stand-in for the logging library's writer type (not served) as some callers name the getLogger result.
package log;

public interface LogWriter {
    void write(String message);
}
