/*
 * Holds the settings of one network request in final fields, built through the nested Builder:
 * request type, host and base URL, a parameter map, cache, login and gzip flags, the callback
 * thread and an optional session id. Builder filters values passed to addParam, and build() copies
 * its fields into a NetParam. toBuilder() and clone() go the other way, so a request can be copied
 * and changed. Only the public tag field stays writable after construction; it is returned as the
 * request tag for NetRequestObserver.
 */
package com.didi.sdk.foundation.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NetParam implements NetRequestObserver.RequestTagProvider, Cloneable {

    public final NetRequestType requestType;

    public final String host;
    public final String baseUrl;
    public final Map<String, Object> params;
    public final boolean cacheEnabled;
    public final boolean loginRequired;
    public final boolean gzipEnabled;
    @Nullable public final String sessionId;

    public final ThreadType threadType;

    /**
     * Set after construction. Builder(NetParam) does not copy it, so toBuilder() and clone() give
     * a request whose tag is null.
     */
    public Object tag;

    public NetParam(Builder builder) {
        requestType = builder.requestType;
        host = builder.host;
        baseUrl = builder.baseUrl;
        // This is a read-only view over the builder's own map, not a copy, so changes made to the
        // builder after build() also show up in these params.
        params = Collections.unmodifiableMap(builder.params);
        cacheEnabled = builder.cacheEnabled;
        loginRequired = builder.loginRequired;
        gzipEnabled = builder.gzipEnabled;
        threadType = builder.threadType;
        sessionId = builder.sessionId;
    }

    @Override
    public Object getRequestTag() {
        return tag;
    }

    public ThreadType getThreadType() {
        return this.threadType;
    }

    /**
     * return true if host is empty
     */
    public boolean isHostEmpty() {
        return TextUtils.isEmpty(this.host);
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getHost() {
        return host;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public NetRequestType getRequestType() {
        return requestType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Nullable
    public String getSessionId() {
        return sessionId;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }


    public Builder toBuilder() {
        return new Builder(this);
    }

    public static class Builder {

        public NetRequestType requestType = NetRequestType.getDefault();

        public String sessionId;
        public String host = NetSpiDepsApi.getToken();
        public String baseUrl = null;
        public final Map<String, Object> params = new HashMap<>();
        public boolean cacheEnabled = true;
        public boolean loginRequired = true;
        public boolean gzipEnabled = false;
        public ThreadType threadType = ThreadType.MAIN;

        public Builder() {
        }

        public Builder(NetParam param) {
            requestType = param.requestType;
            host = param.host;
            baseUrl = param.baseUrl;
            cacheEnabled = param.cacheEnabled;
            loginRequired = param.loginRequired;
            gzipEnabled = param.gzipEnabled;
            params.putAll(param.params);
            threadType = param.threadType;
            sessionId = param.sessionId;
        }

        public Builder addParam(String key, Object val) {
            // Keys that are null or only whitespace are dropped silently, and so are null values,
            // the empty string and the literal text "null". For example, addParam("lat", "null")
            // adds nothing while addParam("lat", 0) stores 0. A repeated key overwrites the
            // earlier value.
            if (key == null || key.trim().length() <= 0) return this;
            if (val == null || "".equals(val) || "null".equals(val)) return this;
            params.put(key, val);
            return this;
        }

        public Builder putAllParams(Map<String, Object> t) {
            // Unlike addParam, entries are copied without filtering, so null or empty values in
            // the map reach the request. A null or empty map is a no-op.
            if (t != null && !t.isEmpty()) {
                params.putAll(t);
            }
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setCacheEnabled(boolean enabled) {
            this.cacheEnabled = enabled;
            return this;
        }

        public Builder setRequestType(NetRequestType type) {
            this.requestType = type;
            return this;
        }

        public Builder setLoginRequired(boolean needed) {
            this.loginRequired = needed;
            return this;
        }

        public Builder setGzipEnabled(boolean enabled) {
            this.gzipEnabled = enabled;
            return this;
        }

        public Builder setThreadType(ThreadType threadType) {
            this.threadType = threadType;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public NetParam build() {
            return new NetParam(this);
        }
    }

    @Override
    public NetParam clone() {
        return toBuilder().build();
    }
}
