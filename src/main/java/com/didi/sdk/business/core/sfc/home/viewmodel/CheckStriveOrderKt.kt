/*
 * Starts the grab-check for an order id and delivers the Boolean result to checkResultBlock
 * through CheckStriveOrderCallback.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

//suspend 修饰一个函数的时候，可以使它成为挂起函数
suspend fun checkStriveOrder(oid: String, checkResultBlock: (Boolean) -> Unit) {
  SFCHomeBiz.checkStriveOrder(oid, CheckStriveOrderCallback(checkResultBlock))
}
