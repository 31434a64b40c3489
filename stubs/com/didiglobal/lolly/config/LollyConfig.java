// Stand-in for the lolly HttpDNS SDK (not served): what HttpDnsManager is started with.
package com.didiglobal.lolly.config;

public class LollyConfig {
    private final DnsParam dnsParam;
    private final Http.HttpApi httpApi;
    private final Trace.TraceApi traceApi;

    LollyConfig(Builder builder) {
        dnsParam = builder.dnsParam;
        httpApi = builder.httpApi;
        traceApi = builder.traceApi;
    }

    public DnsParam getDnsParam() {
        return dnsParam;
    }

    public static class Builder {
        private DnsParam dnsParam = new DnsParam.Builder().build();
        private Http.HttpApi httpApi;
        private Trace.TraceApi traceApi;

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

        public LollyConfig build() {
            return new LollyConfig(this);
        }
    }
}
