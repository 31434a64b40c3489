/*
 * One static callback is shared by every instance, so only one payment can wait for its result at
 * a time.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.unionpay.UPPayAssistEx

/**
 * Invisible page that hands the order to the UnionPay SDK and passes its result to the callback
 * set before it started.
 */
class UnionPayTransparentActivity : Activity() {

    companion object {
        private var callback: IUPPayCallBack? = null

        @JvmStatic
        fun setCallback(callback: IUPPayCallBack?) {
            this.callback = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the activity is recreated, so the payment is not started twice.
        if (savedInstanceState == null) {
            UPPayAssistEx.startPay(this, null, null, intent.getStringExtra("orderInfo"), "00")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val target = callback
        // Cleared before the call so the callback fires once and nothing keeps holding it. Missing
        // result data gives null.
        callback = null
        target?.onResult(data?.extras?.getString("pay_result"))
        finish()
    }
}
