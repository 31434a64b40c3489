/*
 * Starts a month-pay payment through HebeTask. pay reads the order id, business info, amount and
 * contract info from the JSON in the prepay's month-pay params. It builds HebePayKfParams with the
 * merchant id from extraParams plus fixed utm and channel values, and passes them to HebeTask. The
 * callback maps cancel, success and fail onto notifyResult. On success it calls mCallBack's
 * onComplete first; on fail it posts a dismiss to the main thread and toasts the first error.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.HebeTask
import com.xiaojukeji.finance.hebe.IHebeCallBack
import org.json.JSONException
import org.json.JSONObject

/**
 * 月付支付方式
 */
class MonthPayMethod(private val context: Context) : PayMethod(context) {

    override fun getPayType() = 0
    override fun getRequestCode(): Int = 308
    override fun <T> isParamValid(payParam: T): Boolean = true
    override fun <T> isResultValid(payResult: T): Boolean = true

    override fun pay(payParam: PrepayInfo) {
        val orderId: String
        val bizInfo: String
        val actualAmount: Long
        val contractInfo: String
        try {
            // Malformed JSON throws JSONException, which is printed and ends pay with no result
            // notified; missing keys do not throw, since the opt getters return defaults.
            val monthPayMiscJsonParams = JSONObject(payParam.monthPayParams?.jsonParams)
            orderId = monthPayMiscJsonParams.optString("orderId")
            bizInfo = monthPayMiscJsonParams.optString("bizInfo")
            actualAmount = monthPayMiscJsonParams.optLong("actualAmount")
            contractInfo = monthPayMiscJsonParams.optString("contractInfo")
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        val exParams = extraParams
        // Null when extraParams is unset, and passed to the builder as is.
        val merchantId = exParams?.merchantId
        val params = HebePayKfParams.Builder(merchantId, orderId, bizInfo, actualAmount)
        params.setUtmSource("pigApp")
        params.setUtmMedium("pigPay")
        params.setUtmCampaign("checkstand")
        params.setUtmContent("addNewCard")
        params.setChannelId("YOUR_CHANNEL_ID")
        params.setContractInfo(contractInfo)
        // Throws ClassCastException when the method was built with a context that is not an
        // Activity.
        val activity = context as Activity
        HebeTask.getInstance().pay(activity, params.build(), object : IHebeCallBack.PayCallBack {
            override fun onCancel() {
                // 付款取消
                notifyResult(ThirdPayResult.PAY_CANCEL)
            }

            override fun onSuccess() {
                // 付款成功
                mCallBack?.onComplete()
                notifyResult(ThirdPayResult.PAY_SUCCESS)
            }

            override fun onFail(vararg error: String) {
                // 支付功能不可用, 关闭对话框
                dispatchDismiss()
                notifyResult(ThirdPayResult.PAY_FAIL)
                // Shows a toast only when the library passed at least one message, and shows only
                // the first.
                if (error.isNotEmpty()) {
                    ToastHelper.showToast(context, error[0])
                }
            }
        })
    }

    // Notifies the callback of the dismissal on the main thread
    fun dispatchDismiss() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            mCallBack?.onDismiss()
        }
    }
}
