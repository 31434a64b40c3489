// Stand-in for the face SDK's detection parameters (not served).
package com.didichuxing.diface;

public class DiFaceParam {
    private int bizCode;
    private String token;
    private String sessionId;
    private String appId;
    private String purpose;
    private String extraKey;
    private String extraValue;
    private String packageName;
    private String bizInfo;
    private String scene;
    private String channel;
    private String callerInfo;
    private String userInfoJson;

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public String getExtraValue() {
        return extraValue;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBizInfo() {
        return bizInfo;
    }

    public String getScene() {
        return scene;
    }

    public String getChannel() {
        return channel;
    }

    public String getCallerInfo() {
        return callerInfo;
    }

    public String getUserInfoJson() {
        return userInfoJson;
    }

    public void setUserInfoJson(String userInfoJson) {
        this.userInfoJson = userInfoJson;
    }
}
