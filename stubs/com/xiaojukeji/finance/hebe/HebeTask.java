// Stand-in for the Hebe monthly-pay SDK (billing, not served): no cashier opens; a payment answers
// unpaid (onCancel) unless a test has called setPaid(true).
package com.xiaojukeji.finance.hebe;

import android.app.Activity;

import com.xiaojukeji.finance.hebe.net.response.HebeOrderInfo;

public class HebeTask {
    private static final HebeTask INSTANCE = new HebeTask();

    private volatile boolean paid;
    private volatile HebeOrderInfo orderInfo;

    public static HebeTask getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, HebePayKfParams params, IHebeCallBack.PayCallBack callBack) {
        HebeOrderInfo info = new HebeOrderInfo();
        info.orderId = params.orderId;
        orderInfo = info;
        if (paid) {
            callBack.onSuccess();
        } else {
            callBack.onCancel();
        }
    }

    /** The order of the last payment started, or null. */
    public HebeOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public boolean isPaid() {
        return paid;
    }

    /** Test hook: whether payments and pay-result queries answer paid. */
    public void setPaid(boolean value) {
        paid = value;
    }
}
