// Stand-in for the DMC push SDK's listener (not served): hears the DMC messages of the types it names.
package dmc;

import message.DmcMessage;

public interface DmcListener<T> {
    int[] getTargetMsgTypes();

    void onReceived(DmcMessage<T> message) throws Throwable;
}
