/*
 * Declares a controller that reports whether it can intercept and passes dialog events, each a
 * type code with a Bundle, to a listener that callers may set.
 */
package com.didi.sdk.business.core.carstatus.api.boom

import android.os.Bundle

interface IOrderBoomInterceptBizController {
    /**
     * 设置 提示框 回调接口
     */
    interface OnDialogListener {

        fun onDialogEvent(type: Int, bundle: Bundle)
    }

    fun canIntercept(): Boolean

    /**
     * 设置 对话框点击事件监听
     */
    fun setDialogListener(listener: OnDialogListener?)

    companion object {

        /**
         * 日程提醒信息的 Bundle key
         */
        const val BUNDLE_KEY_CALENDAR_NOTICE_INFO = "BUNDLE_KEY_CALENDAR_NOTICE_INFO"
    }
}
