// Stand-in for the message-box SDK's count model (not served): the unread count of one tab type.
package msgcount;

/** Unread messages of one message-box tab type. */
public class MsgCount {
    public final int tabType;
    public final int unread;

    public MsgCount(int tabType, int unread) {
        this.tabType = tabType;
        this.unread = unread;
    }
}
