// Stand-in for the push SDK's listener key (not served): a listener of one message type is keyed by that type.
package com.didi.sdk.push;

public interface PushKey {
    long generateKey();

    /** Keys by kind of message. */
    final class Creator {
        private Creator() {
        }

        public static PushKey createPushMsgKey(int msgType) {
            final long key = msgType;
            return () -> key;
        }
    }
}
