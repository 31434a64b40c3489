package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * Polls the order state while serving: every interval it asks the controller's receiver to query
 * the orders of the trip ("action.query.orderstate").
 */
public class ServingHelper {

    public static final long QUERY_INTERVAL_MS = 30 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            BroadcastUtil.sendBroadcast("action.query.orderstate");
            handler.postDelayed(this, QUERY_INTERVAL_MS);
        }
    };

    public void startTimer() {
        resetTimer();
        handler.postDelayed(queryTask, QUERY_INTERVAL_MS);
    }

    public void resetTimer() {
        handler.removeCallbacks(queryTask);
    }
}
