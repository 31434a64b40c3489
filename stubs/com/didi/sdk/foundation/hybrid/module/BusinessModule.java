// Stand-in for the hybrid (web page) business module (not served): the result of an interrupt page reaches the app, and the app's answer goes back to the page by local broadcast.
package com.didi.sdk.foundation.hybrid.module;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppContextHolder;

public class BusinessModule {

    public static final String ACTION_RUN_SUCCESS = "action_hybrid_run_success";

    /** Called with the result of an interrupt (verification) page. */
    public interface InterruptResultListener {
        void onResult(int apiType, String orderId, String verifyCode);
    }

    /** Tells the open page whether the app went on after its result. */
    public static void sendRunSuccessBroadcast(boolean success, String msg) {
        Intent intent = new Intent(ACTION_RUN_SUCCESS);
        intent.putExtra("success", success);
        intent.putExtra("msg", msg);
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getAppContext()).sendBroadcast(intent);
    }
}
