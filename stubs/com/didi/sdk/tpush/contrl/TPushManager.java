// Stand-in for the push SDK's link controller (push server, not rebuilt): drives the push stand-in behind app.push.PushManager.
package com.didi.sdk.tpush.contrl;

import com.didi.sdk.tpush.IConnectionRspListener;
import com.didi.sdk.tpush.entity.TPushConnParams;

import java.math.BigInteger;

import app.push.PushManager;

public final class TPushManager {
    private static final TPushManager INSTANCE = new TPushManager();

    private volatile TPushConnParams connParams;

    private TPushManager() {
    }

    public static TPushManager getInstance() {
        return INSTANCE;
    }

    public void setConnParams(TPushConnParams params) {
        connParams = params;
    }

    public TPushConnParams getConnParams() {
        return connParams;
    }

    /** Opens the link for the account of the connection parameters; without parameters nothing starts. */
    public void startPush() {
        TPushConnParams params = connParams;
        if (params == null) {
            return;
        }
        PushManager.getInstance().bindAccount(params.uid);
        PushManager.getInstance().startPush();
    }

    public void stopPush() {
        PushManager.getInstance().stopPush();
    }

    public boolean isConnected() {
        return PushManager.getInstance().isConnected();
    }

    public void addConnectionListener(IConnectionRspListener listener) {
        PushManager.getInstance().addConnectionListener(listener);
    }

    public void removeConnectionListener(IConnectionRspListener listener) {
        PushManager.getInstance().removeConnectionListener(listener);
    }

    /**
     * Sends the bytes as a message of the type; the id of the sent message goes into the first 8
     * bytes of result, least significant byte first (zeros when the link is down).
     */
    public void sendRaw(int msgType, byte[] bytes, byte[] result) {
        BigInteger id = PushManager.getInstance().sendBytes(msgType, bytes);
        long value = id == null ? 0L : id.longValue();
        for (int i = 0; i < 8 && i < result.length; i++) {
            result[i] = (byte) (value >>> (8 * i));
        }
    }
}
