package com.kf.universal.pay.sdk.method.balance

import android.content.Context
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {

    override fun getType(): Int {
        return 0
    }

    override fun getPayMethodCode(): Int {
        return 126
    }

    override fun <T> isValidPayParam(payParam: T): Boolean {
        return true
    }

    override fun <T> isPayParamEnabled(payParam: T): Boolean {
        return true
    }

    // Completes right away, without a further payment step.
    override fun onPrepayInfo(info: PrepayInfo?) {
        mCallBack?.run {
            onComplete()
        }
    }
}
