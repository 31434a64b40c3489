package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.protobuf.PushMsg;

import okio.ByteString;

class SecurityInitializer {
    public static final int PUSH_MSG_TYPE = 274;

    public SecurityInitializer() {
    }

    /**
     * Registers the hybrid module before the push listener; the two steps are otherwise
     * independent.
     */
    public static void init(Context context) {
        FusionEngine.sevenmjrxlzvq("WSGHybridModule", WSGHybridModule.class);
        registerPushListener();
    }

    // Forwards payloads of app push messages of this type to the security manager.
    public static void registerPushListener() {
        // Key 274 is the same value as PUSH_MSG_TYPE; keep both in step if either changes.
        DiPushCenter.INSTANCE.registerDynamicListener(new AbsPushRcvDataListener() {
            @Override
            public void onReceive(int msgType, byte[] data) {
                // The listener receives every message of the link, so anything that is not an
                // app push of this type is ignored.
                if (data != null) {
                    PushMsg pushMsg = DiPushListener.unwrap(msgType, data, 274);
                    if (pushMsg != null) {
                        ByteString payload = pushMsg.payload;
                        if (payload != null) {
                            // Missing messages or payloads are dropped; a present payload is
                            // decoded as UTF-8 text.
                            com.didi.security.wireless.SecurityManager.reportByCmd(payload.utf8());
                        }
                    }

                }
            }
        });
    }
}
