// Stand-in for the hybrid engine's bridge hook (not served): runs around each native call made from JS.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

/** Called before and after a JS call reaches a native module; the short names are the engine's own forms. */
public interface BridgeInvokeHook {
    void onBeforeInvoke(InvokeMessage message);

    void onAfterInvoke(InvokeMessage message);

    default void beforeInvoke(InvokeMessage message) {
        onBeforeInvoke(message);
    }

    default void afterInvoke(InvokeMessage message) {
        onAfterInvoke(message);
    }

    default void sevenvcclib(InvokeMessage message) {
        onBeforeInvoke(message);
    }

    default void sevengrvhr(InvokeMessage message) {
        onAfterInvoke(message);
    }
}
