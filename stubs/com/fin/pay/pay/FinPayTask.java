// Stand-in for the finance cashier SDK (billing, not served): the payment in progress and its params.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.AbsParams;

public class FinPayTask {
    private static final FinPayTask INSTANCE = new FinPayTask();

    private AbsParams payParams;

    public static FinPayTask getInstance() {
        return INSTANCE;
    }

    public AbsParams getPayParams() {
        return payParams;
    }

    public void setPayParams(AbsParams params) {
        payParams = params;
    }

    /** Told how an SDK payment ended. */
    public interface CallBack {
        void onSuccess();

        void onCancel();
    }
}
