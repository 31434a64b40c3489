package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.foundation.net.NetRequestCallback;

/**
 * Sends the message module's requests (e.g. a message's button action) through the app's network.
 */
public interface MsgNetRequestHandler {

    void performNetRequest(int type, int code, int oid, NetRequestCallback callback);
}
