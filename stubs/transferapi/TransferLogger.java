// Stand-in for the location transfer API's logger (not served).
package transferapi;

public interface TransferLogger {
    void debug(String content);

    void log(String content);
}
