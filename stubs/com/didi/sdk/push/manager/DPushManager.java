// Stand-in for the push SDK's manager (push server, not rebuilt): drives the push stand-in behind app.push.PushManager for the message center and hands the app pushes it hears to MessageCenter.dispatchMessage.
package com.didi.sdk.push.manager;

import android.content.Context;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.messagecenter.MessageCenter;
import com.didi.sdk.protobuf.PushMsg;
import com.squareup.wire.Wire;

import java.io.IOException;

import app.push.PushManager;
import generator.DataGeneratorService;
import serviceloader.ServiceLoader;

public final class DPushManager {
    private static final DPushManager INSTANCE = new DPushManager();

    private final AbsPushRcvDataListener receiver = new AbsPushRcvDataListener() {
        @Override
        public void onReceive(int msgType, byte[] data) {
            if (msgType != MsgType.kMsgTypeAppPushMessageReq.getValue() || data == null) {
                return;
            }
            PushMsg msg;
            try {
                msg = new Wire().parseFrom(data, PushMsg.class);
            } catch (IOException e) {
                return;
            }
            MessageCenter.dispatchMessage(msg);
        }
    };
    private DPushManager() {
    }

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    /** The link reconnects by itself and keeps its heartbeat. */
    public void initPushConfig(Context context) {
        PushManager.getInstance().setAutoReconnect(true);
        PushManager.getInstance().setHeartbeatEnabled(true);
    }

    /** Listens to the push link (the link keeps a listener once however often it is added). */
    public void initPush(Context context) {
        PushManager.getInstance().addPushListener(receiver);
    }

    /** Binds the link to the account of the app's session (its DataGeneratorService); none when logged out. */
    public void connectAccount(Context context) {
        DataGeneratorService session = ServiceLoader.load(DataGeneratorService.class).get();
        PushManager.getInstance().bindAccount(session != null && session.isLoggedIn() ? session.getUid() : null);
    }

    public void startPush() {
        PushManager.getInstance().startPush();
    }

    public void stopPush() {
        PushManager.getInstance().stopPush();
    }

    public boolean isConnected() {
        return PushManager.getInstance().isConnected();
    }
}
