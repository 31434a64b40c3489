// Stand-in for the lolly HttpDNS SDK (not served): what HttpDnsManager is started with.
package com.didiglobal.lolly.config;

import okhttp3.OkHttpClient;

public class LollyConfig {
    private final DnsParam dnsParam;
    private final Http.HttpApi httpApi;
    private final Trace.TraceApi traceApi;
    private final String serverUrl;
    private final String uid;
    private final OkHttpClient okHttpClient;

    LollyConfig(Builder builder) {
        dnsParam = builder.dnsParam;
        httpApi = builder.httpApi;
        traceApi = builder.traceApi;
        serverUrl = builder.serverUrl;
        uid = builder.uid;
        okHttpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    }

    /** The HTTP DNS server the SDK's own sender asks when the app gives no HttpApi. */
    public String serverUrl() {
        return serverUrl;
    }

    public String uid() {
        return uid;
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public DnsParam getDnsParam() {
        return dnsParam;
    }

    public static class Builder {
        private DnsParam dnsParam = new DnsParam.Builder().build();
        private Http.HttpApi httpApi;
        private Trace.TraceApi traceApi;
        private String serverUrl = "";
        private String uid = "";
        private OkHttpClient okHttpClient;

        public Builder dnsParam(DnsParam dnsParam) {
            this.dnsParam = dnsParam;
            return this;
        }

        public Builder httpApi(Http.HttpApi httpApi) {
            this.httpApi = httpApi;
            return this;
        }

        public Builder traceApi(Trace.TraceApi traceApi) {
            this.traceApi = traceApi;
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl == null ? "" : serverUrl;
            return this;
        }

        public Builder uid(String uid) {
            this.uid = uid == null ? "" : uid;
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public LollyConfig build() {
            return new LollyConfig(this);
        }
    }
}
