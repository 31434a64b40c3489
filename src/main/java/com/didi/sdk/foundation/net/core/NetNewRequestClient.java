/*
 * Adds nothing to NetRequestClient; it builds the same OkHttp client, with the same timeouts and
 * interceptors, for the given context.
 */
package com.didi.sdk.foundation.net.core;

import android.content.Context;

/**
 * Client of the new request gateway. Which urls it takes and its HttpDNS come from the host
 * delegate that NetRequestManager installs; requests are sent as NetRequestClient sends them.
 */
public class NetNewRequestClient extends NetRequestClient {

    public NetNewRequestClient(Context context) {
        super(context);
    }
}
