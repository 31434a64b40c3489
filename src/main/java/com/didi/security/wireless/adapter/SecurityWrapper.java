/*
 * Keeps the security state in static fields guarded by the class lock: init stores the user info
 * and makes a fresh random session token, reset clears both, and the event methods only write log
 * lines. Calls made before init still work, logging a null uid and answering an empty token.
 */
package com.didi.security.wireless.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import java.util.UUID;

/**
 * Front of the wireless security SDK. Its native environment collector is not rebuilt: events are
 * written to the log with the signed-in uid, and the token is the device-session id made by init.
 */
public final class SecurityWrapper {
    public static final String TAG = "SecurityWrapper";
    public static final int INIT_OK = 0;

    /** COM for a rooted (jailbroken) device, UNCOM otherwise. */
    public enum uMode {
        COM, UNCOM
    }

    /**
     * Starts as UNCOM and is read only by sendEvent's log line.
     */
    private static uMode mode = uMode.UNCOM;
    private static ISecurityInfo securityInfo;
    private static String sessionToken;

    private SecurityWrapper() {
    }

    public static synchronized void setMode(Context context, uMode value) {
        mode = value;
    }

    public static synchronized void init(Context context, ISecurityInfo info) {
        securityInfo = info;
        // Every init makes a new UUID, so the token changes with each init and does not survive
        // reset.
        sessionToken = UUID.randomUUID().toString();
        // onInit runs on the caller's thread while the class lock is held; calls back into this
        // class from it still go through because the lock is reentrant.
        info.onInit(INIT_OK);
    }

    public static synchronized void reset() {
        securityInfo = null;
        sessionToken = null;
    }

    public static synchronized void sendEvent(String event, String buid) {
        Log.i(TAG, "event " + event + " buid " + buid + " uid " + uid() + " mode " + mode);
    }

    /** The device-session token, or an empty string before init. */
    public static synchronized String getToken(String buid) {
        return sessionToken != null ? sessionToken : "";
    }

    public static synchronized void onTouchEvent(MotionEvent ev) {
        // Touches are logged only after init and before reset.
        if (securityInfo != null && ev != null) {
            Log.d(TAG, "touch " + ev.getActionMasked());
        }
    }

    public static synchronized void report(String buid) {
        Log.i(TAG, "report buid " + buid + " uid " + uid());
    }

    private static String uid() {
        return securityInfo != null ? securityInfo.getUid() : null;
    }
}
