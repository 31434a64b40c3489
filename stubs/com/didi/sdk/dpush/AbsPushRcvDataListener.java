// Stand-in for the push SDK's receive callback (not served): hears every message the push link delivers.
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {
    /** A message of the given type with its raw payload. */
    public abstract void onReceive(int msgType, byte[] data);
}
