/*
 * Read and write access to the stored login session. saveLoginInfo writes token, uid, expiry and
 * role together, and the other methods read account and authorization state.
 */
package com.didi.unifylogin.api;

public interface ILoginStoreApi {

    String getToken();

    String getUid();

    void saveLoginInfo(String token, String uid, long tokenExpireTime, int role);

    boolean isLoggedIn();

    int getRole();

    String getLastPhone();

    void setLastPhone(String lastPhone);

    String getPhone();

    String getEmail();

    boolean isAccountBound();

    String getSessionId();

    String getTicket();

    String getAccountName();

    /**
     * LoginActionApi.startBizLogin consults this after isLoggedIn to decide whether to open the
     * business authorization page.
     */
    boolean isBizAuthorized(int bizId);

    long getTokenExpireTime();

    int getBizRoleByKey(String bizKey);

    /**
     * 是否设置了密码
     *
     * @return
     */
    boolean isPasswordSet();
}
