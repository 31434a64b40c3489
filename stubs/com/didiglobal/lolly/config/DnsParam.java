// Stand-in for the lolly HttpDNS SDK (not served): HttpDNS settings. The stand-in resolves through the system resolver and uses only the switch and the hosts to resolve ahead.
package com.didiglobal.lolly.config;

import com.didiglobal.lolly.db.DBCacheType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DnsParam {
    private final boolean allow;
    private final List<String> preHosts;

    DnsParam(Builder builder) {
        allow = builder.allow;
        preHosts = builder.preHosts;
    }

    public boolean isAllow() {
        return allow;
    }

    public List<String> getPreHosts() {
        return preHosts;
    }

    public static class Builder {
        private boolean allow;
        private List<String> preHosts = new ArrayList<>();

        public Builder allow(boolean allow) {
            this.allow = allow;
            return this;
        }

        public Builder blackHosts(List<String> hosts) {
            return this;
        }

        public Builder preHosts(List<String> hosts) {
            preHosts = hosts == null ? new ArrayList<>() : hosts;
            return this;
        }

        public Builder ipv6UrlMap(Map<String, Float> urls) {
            return this;
        }

        public Builder minTTL(int seconds) {
            return this;
        }

        public Builder dbCacheType(DBCacheType type) {
            return this;
        }

        public Builder extendTTL(boolean extend) {
            return this;
        }

        public Builder downgrade(boolean downgrade) {
            return this;
        }

        public Builder bufferTime(int time) {
            return this;
        }

        public Builder bufferCount(int count) {
            return this;
        }

        public DnsParam build() {
            return new DnsParam(this);
        }
    }
}
