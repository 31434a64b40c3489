/*
 * Starts a union payment by launching UnionPayTransparentActivity with the order info from the
 * prepay's union-pay params. Before launching, pay registers upCallback as that activity's static
 * callback. The result string comes back through upCallback, which maps "success" to onComplete,
 * "cancel" to error code 1, and anything else, null included, to code 5.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo>(context: Context) : PayMethod(context) {

    override fun getPayType(): Int = 0
    override fun getRequestCode(): Int = 209
    override fun pay(payParams: PrepayInfo) {
        // Registered before the launch so the activity already has a callback when the result
        // arrives.
        UnionPayTransparentActivity.setCallback(upCallback)
        with(payParams.unionPayParams) {
            val orderInfo = this?.orderInfo
            mContext.run {
                with(Intent(mContext, UnionPayTransparentActivity::class.java)) {
                    putExtra("orderInfo", orderInfo)
                    startActivity(this)
                }
            }
        }
    }

    override fun <T> isParamValid(payParam: T): Boolean = true

    override fun <T> isResultValid(payResult: T): Boolean = true

    private val upCallback = object : IUPPayCallBack {
        override fun onResult(code: String?) {
            when (code) {
                "success" -> mCallBack?.onComplete()
                "cancel" -> mCallBack?.onError(1, "")
                else -> mCallBack?.onError(5, "")
            }
        }
    }

}
