/*
 * Keeps process-wide static state: the registered login handlers, the one-key login, and the log
 * and track listeners. Handlers are added with addLogin, found by key in findLogin, and pruned
 * with removeLogin or filterAvailable. Lookups and hasAvailableLogin ask each handler's
 * isAvailable at call time, so the answer can change between calls. log forwards messages to the
 * log listener, and report passes track events to the track listener on a background thread. No
 * method here locks, so callers on several threads share these fields unguarded.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ThirdPartyLoginManager {

    /**
     * Stays null until the first addLogin, so callers of getLoginList must handle null.
     */
    public static List<AbsThirdPartyLoginBase> loginList;
    public static AbsOneKeyLogin oneKeyLogin;
    public static ThirdPartyLoginLogListener logListener;
    public static ThirdPartyLoginTrackListener trackListener;

    /**
     * 可用登陆器列表
     *
     * @return
     */
    public static List<AbsThirdPartyLoginBase> getLoginList() {
        return loginList;
    }

    /**
     * 一键登录
     *
     * @return
     */
    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    /**
     * 统计监听
     *
     * @return
     */
    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }

    /**
     * 增加登录
     *
     * @param login
     */
    public static void addLogin(AbsThirdPartyLoginBase login) {
        // A null handler is logged and dropped, so this method never adds a null entry.
        if (login == null) {
            log("addThirdPartyLogin is null ");
            return;
        }
        // The list is created lazily on the first add.
        if (loginList == null) {
            loginList = new ArrayList<>();
        }
        log("addThirdPartyLogin :" + login.getKey());
        // Duplicates are not checked: adding one handler twice keeps two entries, and findLogin
        // returns the first available one.
        loginList.add(login);
    }

    /**
     * 查找登陆类
     *
     * @param key
     * @return
     */
    public static AbsThirdPartyLoginBase findLogin(String key) {
        // Returns the first registered handler whose key equals the given key and which is
        // available right now. An empty key, a null or empty list, or no match gives null.
        // Example: two handlers with key oneKeyCL where the first is unavailable returns the
        // second.
        if (!TextUtils.isEmpty(key) && (loginList != null && loginList.size() > 0)) {
            for (AbsThirdPartyLoginBase loginMain : loginList) {
                if (key.equals(loginMain.getKey()) && loginMain.isAvailable()) {
                    return loginMain;
                }
            }
        }
        return null;
    }

    /**
     * 有可用的一键登录
     * @return
     */
    public static boolean hasAvailableLogin() {
        // True as soon as any handler reports available; a null list gives false.
        if (loginList == null) return false;
        for (AbsThirdPartyLoginBase var : loginList) {
            if (var.isAvailable()) {
                return true;
            }
        }
        return false;
    }


    /**
     * 移除某个一键登录
     * @param login
     */
    public static void removeLogin(AbsThirdPartyLoginBase login) {
        if (loginList == null) return;
        // Removes the first entry equal to login and does nothing if it is absent.
        loginList.remove(login);
    }

    /**
     * 过滤已经不可用的一键登录
     */
    public static void filterAvailable() {
        // A new list replaces the field instead of removing entries during the loop, which would
        // throw ConcurrentModificationException. A list fetched earlier through getLoginList keeps
        // its old contents.
        if (loginList == null || loginList.size() <= 0) return;
        List<AbsThirdPartyLoginBase> list = new ArrayList<>();
        for (AbsThirdPartyLoginBase loginMain : getLoginList()) {
            if (loginMain.isAvailable()) {
                list.add(loginMain);
            }
        }
        loginList = list;
    }

    public static void log(String s) {
        // Null or empty messages and calls made before a listener is set are dropped silently.
        if (logListener != null && !TextUtils.isEmpty(s)) {
            logListener.onLog(s);
        }
    }

    /**
     * 设置 log
     * @param listener
     */
    public static void setLogListener(ThirdPartyLoginLogListener listener) {
        // Null is ignored, so once set the log listener cannot be cleared here, unlike
        // setTrackListener, which accepts null.
        if (listener != null) {
            ThirdPartyLoginManager.logListener = listener;
        }
    }

    /**
     * 设置track
     * @param listener
     */
    public static void setTrackListener(ThirdPartyLoginTrackListener listener) {
        ThirdPartyLoginManager.trackListener = listener;
    }

    /**
     * 设置oneKeyLogin
     * @param oneKeyLogin
     */
    public static void setOneKeyLogin(AbsOneKeyLogin oneKeyLogin) {
        ThirdPartyLoginManager.oneKeyLogin = oneKeyLogin;
    }

    /**
     * 过期方法
     *
     * @param key
     * @param login
     */
    @Deprecated
    public static void reportLegacy(String key, AbsThirdPartyLoginBase login) {
        // Forwards only when a track listener, a login and a non-empty key are all present.
        if (trackListener != null && login != null && !TextUtils.isEmpty(key)) {
            trackListener.onLegacyTrack(key, login);
        }
    }

    /**
     * 过期方法
     *
     * @param var
     * @param context
     */
    @Deprecated
    public static void registerLegacy(AbsThirdPartyLoginBase var, String context) {
    }


    /**
     * track 设置 包括统计消耗，
     *
     * @param key
     * @param main
     * @param eventName
     */
    public static void report(final AbsThirdPartyLoginBase main, final String eventName, final String key, final Map<String, Object> params) {
        final ThirdPartyLoginTrackListener listener = getTrackListener();
        // Events with no handler or event name are dropped; key and params may be null.
        if (listener != null && main != null && !TextUtils.isEmpty(eventName)) {
            // Each call builds its own single-thread executor, so callbacks run off the caller's
            // thread and separate report calls are not ordered relative to one another.
            Executors.newSingleThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Uses the listener read on the calling thread, so a later change to
                    // trackListener does not affect this event.
                    listener.onTrackEvent(main, eventName, key, params);
                    // Runs after onTrackEvent on the same thread and is skipped if onTrackEvent
                    // throws.
                    listener.onTrackCompleted(main, eventName, params);
                }
            });
        }
    }

}
