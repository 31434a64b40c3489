// Stand-in for the eID reader SDK (not served): what the reader is set up with.
package com.eidlink.ralbetix.sdk.bean;

import android.content.Context;

public class EidlinkInitParams {
    public final Context context;
    public final String appId;
    public final String serverHost;
    public final int serverPort;
    public final int localPort;

    public EidlinkInitParams(Context context, String appId, String serverHost, int serverPort, int localPort) {
        this.context = context;
        this.appId = appId;
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        this.localPort = localPort;
    }
}
