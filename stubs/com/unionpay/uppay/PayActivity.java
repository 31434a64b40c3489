// Stand-in for the UnionPay SDK's pay page (billing, not served): ends at once, "fail" without an order, else unpaid ("cancel") unless a test set paid.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {
    public static final String EXTRA_ORDER_INFO = "orderInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result;
        if (TextUtils.isEmpty(getIntent().getStringExtra(EXTRA_ORDER_INFO))) {
            result = "fail";
        } else {
            result = UPPayAssistEx.isPaid() ? "success" : "cancel";
        }
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
