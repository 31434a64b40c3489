/*
 * Handles a driver cancel in a fixed order: the order leaves OrderCache, then the broadcast goes
 * out, then a toast may show.
 */
package com.peltelin.driver.order_serving.cancel;

import android.content.Intent;
import android.text.TextUtils;

import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.ToastUtils;

/**
 * Takes a cancelled order out of serving: drops it from the order cache, tells the serving pages
 * (action_order_canceled_by_driver with params_oid) and shows the driver the cancel text.
 */
public final class OrderCancelManager {

    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final OrderCancelManager INSTANCE = new OrderCancelManager();

    private OrderCancelManager() {
    }

    public static OrderCancelManager getInstance() {
        return INSTANCE;
    }

    public void handleDriverCancel(CancelModel model) {
        // A null model or an empty order id does nothing: no cache change, no broadcast and no
        // toast.
        if (model == null || TextUtils.isEmpty(model.orderId)) {
            return;
        }
        LogFacade.getLogger().info("OrderCancelManager driver cancel " + model.orderId);
        // Removed before the broadcast, so a receiver that reads the cache no longer finds the
        // order.
        OrderCache.getInstance().removeOrder(model.orderId, false);
        Intent intent = new Intent("action_order_canceled_by_driver");
        intent.putExtra("params_oid", model.orderId);
        BroadcastUtil.sendBroadcast(intent);
        // content wins over title, and when both are empty no toast shows.
        String text = !TextUtils.isEmpty(model.content) ? model.content : model.title;
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showShortInfo(text);
        }
    }
}
