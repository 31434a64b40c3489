/*
 * Repeatedly broadcasts a local order-state query intent. The runnable posts itself again after
 * the configured interval before broadcasting, forming a loop until cancelScheduledQuery removes
 * it. refreshOrderState restarts that loop and broadcasts once right away, so a query goes out
 * immediately and again when the posted runnable runs.
 */
package com.peltelin.driver.order_serving.serving.receiver;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.app.HHDriverApplication;

public class ServingAssistantReceiver{
    public static final String ACTION_QUERY_ORDER_STATE = "action.query.orderstate";

    public final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            // reschedule itself with the configured interval, then ask for the order state
            Schedulers.postDelayed(this, Schedulers.toMillis(BusinessApi.getInstance().getConfig().getOrderStateQueryInterval()));
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(new Intent(ACTION_QUERY_ORDER_STATE));
        }
    };

    public void refreshOrderState() {
        // Removing pending runs first keeps only one loop of the runnable alive after repeated
        // refreshes.
        cancelScheduledQuery();
        Schedulers.post(queryRunnable);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(new Intent(ACTION_QUERY_ORDER_STATE));

    }

    public void cancelScheduledQuery() {
        Schedulers.removeCallbacks(queryRunnable);
    }
}
