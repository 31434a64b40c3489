// Stand-in for the identity-collect SDK (not served): what a collect run is started with.
package com.didi.safety.onesdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneSdkParam {
    public int bizCode;
    public String purpose;
    public final Map<String, String> extra = new HashMap<>();
    public String sessionId;
    public String token;
    public BIZ_TYPE bizType;
    public boolean debug;
    public String appId;
    public String packageName;
    public String bizInfo;
    public String scene;
    public String channel;
    public String callerInfo;
    public String oneId;
    public List<String> cardArray;
    public String locale;
    public boolean cameraPermissionBackloaded;
    public String style;
    public int secBizCode;
    public String keeperId;
    public String cameraPermissionInstructions;
    /** Collect server host of the run. */
    public String host;
    public String partner;

    /** The builder under the names the OCR callers use. */
    public static class sevenvcclib_2 {
        private final OneSdkParam param = new OneSdkParam();

        public sevenvcclib_2 sevenswehr(String token) {
            param.token = token;
            return this;
        }

        public sevenvcclib_2 sevenvcclib(int bizCode) {
            param.bizCode = bizCode;
            return this;
        }

        public sevenvcclib_2 sevenusirf(String keeperId) {
            param.keeperId = keeperId;
            return this;
        }

        public sevenvcclib_2 sevenzuthmfa(BIZ_TYPE bizType) {
            param.bizType = bizType;
            return this;
        }

        public sevenvcclib_2 sevenmjrxlzvq(List<String> cardArray) {
            param.cardArray = cardArray;
            return this;
        }

        public sevenvcclib_2 sevengcrszp(String cameraPermissionInstructions) {
            param.cameraPermissionInstructions = cameraPermissionInstructions;
            return this;
        }

        public sevenvcclib_2 sevenlmrzxps(boolean cameraPermissionBackloaded) {
            param.cameraPermissionBackloaded = cameraPermissionBackloaded;
            return this;
        }

        public sevenvcclib_2 sevenrbfxobrui(String host) {
            param.host = host;
            return this;
        }

        public sevenvcclib_2 sevenzdswbyxta(String partner) {
            param.partner = partner;
            return this;
        }

        public OneSdkParam sevengrvhr() {
            return param;
        }
    }

    public static class Builder {
        private final OneSdkParam param = new OneSdkParam();

        public Builder setBizCode(int bizCode) {
            param.bizCode = bizCode;
            return this;
        }

        public Builder setPurpose(String purpose) {
            param.purpose = purpose;
            return this;
        }

        /** A null key adds nothing. */
        public Builder setExtra(String key, String value) {
            if (key != null) {
                param.extra.put(key, value);
            }
            return this;
        }

        public Builder setSessionId(String sessionId) {
            param.sessionId = sessionId;
            return this;
        }

        public Builder setToken(String token) {
            param.token = token;
            return this;
        }

        public Builder setBizType(BIZ_TYPE bizType) {
            param.bizType = bizType;
            return this;
        }

        public Builder setDebug(boolean debug) {
            param.debug = debug;
            return this;
        }

        public Builder setAppId(String appId) {
            param.appId = appId;
            return this;
        }

        public Builder setPackageName(String packageName) {
            param.packageName = packageName;
            return this;
        }

        public Builder setBizInfo(String bizInfo) {
            param.bizInfo = bizInfo;
            return this;
        }

        public Builder setScene(String scene) {
            param.scene = scene;
            return this;
        }

        public Builder setChannel(String channel) {
            param.channel = channel;
            return this;
        }

        public Builder setCallerInfo(String callerInfo) {
            param.callerInfo = callerInfo;
            return this;
        }

        public OneSdkParam build() {
            return param;
        }
    }
}
