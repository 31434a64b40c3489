/*
 * An immutable holder of one session's log tag, fixed at construction.
 */
package app.jalnovel;

/** The running collect session as the logs name it. */
public class SessionInfo {
    private final String tag;

    public SessionInfo(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
