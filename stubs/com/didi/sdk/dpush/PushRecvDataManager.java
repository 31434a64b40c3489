// Stand-in for the push SDK's receiver registry (not served): registers receivers with the push stand-in behind app.push.PushManager.
package com.didi.sdk.dpush;

import app.push.PushManager;

public final class PushRecvDataManager {
    private static final PushRecvDataManager INSTANCE = new PushRecvDataManager();

    private PushRecvDataManager() {
    }

    public static PushRecvDataManager getInstance() {
        return INSTANCE;
    }

    public void register(AbsPushRcvDataListener listener) {
        PushManager.getInstance().addPushListener(listener);
    }

    public void unregister(AbsPushRcvDataListener listener) {
        PushManager.getInstance().removePushListener(listener);
    }
}
