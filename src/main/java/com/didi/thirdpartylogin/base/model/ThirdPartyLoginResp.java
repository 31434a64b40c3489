/*
 * Holds one login result: login type, timestamp, phone number, token, result code and open id.
 * Each setter returns this, so a response can be built in one chained expression.
 */
package com.didi.thirdpartylogin.base.model;

public class ThirdPartyLoginResp {

    /**
     * Numeric fields start at 0 and strings at null until set, and nothing checks that a response
     * is complete before use.
     */
    public int loginType;
    public long timestamp;
    public String phoneNumber;
    public String token;
    public int resultCode;
    public String openId;

    /**
     * Like the other setters, stores the value as given with no range or format check.
     */
    public ThirdPartyLoginResp setResultCode(int s) {
        this.resultCode = s;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public ThirdPartyLoginResp setToken(String s) {
        this.token = s;
        return this;
    }

    public ThirdPartyLoginResp setPhoneNumber(String s) {
        this.phoneNumber = s;
        return this;
    }

    public ThirdPartyLoginResp setTimestamp(long s) {
        this.timestamp = s;
        return this;
    }

    public int getLoginType() {
        return loginType;
    }

    public ThirdPartyLoginResp setLoginType(int s) {
        this.loginType = s;
        return this;
    }

    public ThirdPartyLoginResp setOpenId(String s) {
        this.openId = s;
        return this;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
