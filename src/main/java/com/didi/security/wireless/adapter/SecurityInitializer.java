package com.didi.security.wireless.adapter;

import android.content.Context;

import com.didi.onehybrid.FusionEngine;
import com.didi.sdk.protobuf.PushMsg;
import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushKey;
import com.didi.sdk.push.PushMsgResponse;
import com.didi.sdk.push.PushReceiveListener;
import com.didi.sdk.push.PushResponse;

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
        PushClient.getClient().registerMessageListener(PushKey.Creator.createAppPushMsgKey(274), new PushReceiveListener() {
            @Override
            public void onReceive(PushResponse response) {
                // The listener receives generic responses, so anything that is not a
                // PushMsgResponse is ignored.
                if (response != null && response instanceof PushMsgResponse) {
                    PushMsg pushMsg = ((PushMsgResponse) response).getPushMsg();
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
