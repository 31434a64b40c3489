// Stand-in for the push SDK's typed receive callback (not served): the push stand-in hands it each message whose key (PushKey) it gives.
package com.didi.sdk.push;

public interface PushReceiveListener<T> {
    void onReceive(T response);
}
