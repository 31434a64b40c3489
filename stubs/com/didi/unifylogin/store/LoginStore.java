// Stand-in for the sign-in SDK's store (the sign-in service is not rebuilt): the sign-in state held locally, in memory;
// a sign-in kept and a sign-out are told to the login and logout listeners of ListenerManager.
package com.didi.unifylogin.store;

import com.didi.unifylogin.api.ILoginStoreApi;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;

import java.util.HashSet;
import java.util.Set;

public class LoginStore implements ILoginStoreApi {
    private static final LoginStore INSTANCE = new LoginStore();

    private String token;
    private String uid;
    private String userName;
    private long tokenExpireTime;
    private int role;
    private int bizId;
    private String lastPhone;
    private String phone;
    private final Set<Integer> authorizedBizIds = new HashSet<>();

    public static LoginStore getInstance() {
        return INSTANCE;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized void setUserName(String userName) {
        this.userName = userName;
    }

    public synchronized void setRole(int role) {
        this.role = role;
    }

    public synchronized void setUserId(long userId) {
        this.uid = String.valueOf(userId);
    }

    public synchronized boolean hasRole(int role) {
        return this.role == role;
    }

    /** The number handed over for registering: offered as the last phone on the sign-in page. */
    public void setRegisterPhone(String phone) {
        setLastPhone(phone);
    }

    public synchronized void setPhoneNumber(String phone) {
        this.phone = phone;
    }

    /** The business the next sign-in is for; signing in authorises it. */
    public synchronized void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public synchronized void clear() {
        token = null;
        uid = null;
        userName = null;
        tokenExpireTime = 0;
        role = 0;
        phone = null;
        authorizedBizIds.clear();
        for (LoginListeners.LoginOutListener listener : ListenerManager.getLoginOutListeners()) {
            listener.onSuccess();
        }
    }

    @Override
    public synchronized String getToken() {
        return token;
    }

    @Override
    public synchronized String getUid() {
        return uid;
    }

    @Override
    public synchronized void saveLoginInfo(String token, String uid, long tokenExpireTime, int role) {
        this.token = token;
        this.uid = uid;
        this.tokenExpireTime = tokenExpireTime;
        this.role = role;
        authorizedBizIds.add(bizId);
        for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
            listener.onSuccess(token);
        }
    }

    @Override
    public synchronized boolean isLoggedIn() {
        return token != null && !token.isEmpty();
    }

    @Override
    public synchronized int getRole() {
        return role;
    }

    @Override
    public synchronized String getLastPhone() {
        return lastPhone;
    }

    @Override
    public synchronized void setLastPhone(String lastPhone) {
        this.lastPhone = lastPhone;
    }

    @Override
    public synchronized String getPhone() {
        return phone;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public synchronized boolean isAccountBound() {
        return phone != null;
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public synchronized String getTicket() {
        return token;
    }

    @Override
    public synchronized String getAccountName() {
        return userName;
    }

    @Override
    public synchronized boolean isBizAuthorized(int bizId) {
        return isLoggedIn() && authorizedBizIds.contains(bizId);
    }

    @Override
    public synchronized long getTokenExpireTime() {
        return tokenExpireTime;
    }

    @Override
    public synchronized int getBizRoleByKey(String bizKey) {
        return role;
    }

    @Override
    public boolean isPasswordSet() {
        return false;
    }
}
