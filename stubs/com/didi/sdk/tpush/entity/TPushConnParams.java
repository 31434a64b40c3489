// Stand-in for the push SDK's connection parameters (not served): who connects, with which token, to which address.
package com.didi.sdk.tpush.entity;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

public final class TPushConnParams {
    public final Context context;
    public final int appType;
    public final int role;
    public final String phone;
    public final String token;
    public final PushAddress address;
    public final String uid;
    public final String appVersion;
    public final ExtraParams extraParams;

    private TPushConnParams(TPushConnParamsBuilder builder) {
        context = builder.context;
        appType = builder.appType;
        role = builder.role;
        phone = builder.phone;
        token = builder.token;
        address = builder.address;
        uid = builder.uid;
        appVersion = builder.appVersion;
        extraParams = builder.extraParams;
    }

    /** Extra fields of the connect request; the stand-in sends the app's package name. */
    public static final class ExtraParams {
        public final Map<String, String> values;

        private ExtraParams(Map<String, String> values) {
            this.values = values;
        }

        public static ExtraParams create(Context context) {
            return new ExtraParams(Collections.singletonMap("package", context.getPackageName()));
        }
    }

    public static final class TPushConnParamsBuilder {
        private Context context;
        private int appType;
        private int role;
        private String phone;
        private String token;
        private PushAddress address;
        private String uid;
        private String appVersion;
        private ExtraParams extraParams;

        public TPushConnParamsBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public TPushConnParamsBuilder appType(int appType) {
            this.appType = appType;
            return this;
        }

        public TPushConnParamsBuilder role(int role) {
            this.role = role;
            return this;
        }

        public TPushConnParamsBuilder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public TPushConnParamsBuilder token(String token) {
            this.token = token;
            return this;
        }

        public TPushConnParamsBuilder address(PushAddress address) {
            this.address = address;
            return this;
        }

        public TPushConnParamsBuilder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public TPushConnParamsBuilder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public TPushConnParamsBuilder extraParams(ExtraParams extraParams) {
            this.extraParams = extraParams;
            return this;
        }

        public TPushConnParams build() {
            return new TPushConnParams(this);
        }
    }
}
