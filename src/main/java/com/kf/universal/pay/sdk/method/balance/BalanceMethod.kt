/*
 * Balance payment method with pay type 0 and request code 126. It accepts any parameter and any
 * result, and pay finishes at once by notifying the callback.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {

    override fun getPayType(): Int {
        return 0
    }

    override fun getRequestCode(): Int {
        return 126
    }

    override fun <T> isParamValid(payParam: T): Boolean {
        return true
    }

    override fun <T> isResultValid(payResult: T): Boolean {
        return true
    }

    // Completes right away, without a further payment step.
    override fun pay(payParams: PrepayInfo) {
        // If no callback has been set, pay does nothing.
        mCallBack?.run {
            onComplete()
        }
    }
}
