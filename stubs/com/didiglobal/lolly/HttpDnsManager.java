// Stand-in for the lolly HttpDNS SDK (not served): keeps the config; start resolves the hosts to resolve ahead on the DNS thread, through the system resolver.
package com.didiglobal.lolly;

import android.content.Context;

import com.didiglobal.lolly.config.LollyConfig;

import java.net.UnknownHostException;

import kotlin.Unit;

public final class HttpDnsManager {
    public static final HttpDnsManager instance = new HttpDnsManager();

    /** The config of the last init; null before. */
    public static volatile LollyConfig config;
    private long initStartMillis;
    private volatile boolean threadError;

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        return instance;
    }

    /** Answer of the app's HTTP DNS query: the raw reply, "" on failure. */
    public interface HttpDnsCallback {
        void onResponse(String result);
    }

    public synchronized void init(Context context, LollyConfig config) {
        initStartMillis = System.currentTimeMillis();
        HttpDnsManager.config = config;
    }

    public synchronized void start() {
        if (config == null || !config.getDnsParam().isAllow()) {
            return;
        }
        for (String host : config.getDnsParam().getPreHosts()) {
            HttpDnsManagerKtKt.runOnDnsThread(() -> {
                try {
                    HttpDns.getInstance().lookup(host);
                } catch (UnknownHostException ignored) {
                    // resolved again when the host is asked for
                }
                return Unit.INSTANCE;
            });
        }
    }

    public void setThreadErrorFlag(boolean error) {
        threadError = error;
    }

    public long getInitStartMillis() {
        return initStartMillis;
    }
}
