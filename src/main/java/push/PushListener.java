/*
 * Listener contract: getTargetMsgTypes names the wanted message types, and onReceived gets each
 * matching message.
 */
package push;

import message.PushMessage;

/**
 * A listener of the push messages whose types it names; each message comes with its payload
 * decoded as T.
 */
public interface PushListener<T> {
    int[] getTargetMsgTypes();

    void onReceived(PushMessage<T> message);
}
