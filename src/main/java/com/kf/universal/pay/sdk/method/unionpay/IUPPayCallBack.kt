/*
 * Receives a UnionPay payment's result string, which may be null.
 */
package com.kf.universal.pay.sdk.method.unionpay

/**
 * Result of a UnionPay payment: "success", "fail" or "cancel".
 */
interface IUPPayCallBack {
    fun onResult(code: String?)
}
