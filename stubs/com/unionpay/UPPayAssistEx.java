// Stand-in for the UnionPay SDK (billing, not served): its pay page answers unpaid ("cancel") unless a test has called setPaid(true).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;

    private static volatile boolean paid;

    private UPPayAssistEx() {
    }

    /** Opens the pay page for the order; its answer comes back as the "pay_result" extra of the activity result. */
    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_ORDER_INFO, orderInfo);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }

    /** Test hook: whether the following payments go through. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public static boolean isPaid() {
        return paid;
    }
}
