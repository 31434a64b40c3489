/*
 * Subclasses give one message type through getMsgType and receive the text of each push in
 * onReceive.
 */
package push;

/**
 * A listener of the common pushes (CommonMsgReq) of one recommendation type: it gets the text of
 * each such push.
 */
public abstract class AbsPushRcvDataListener {
    public abstract int getMsgType();

    public abstract void onReceive(String msg);
}
