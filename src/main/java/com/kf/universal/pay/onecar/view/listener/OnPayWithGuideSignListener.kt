/*
 * Adds guide-sign callbacks to the pay-method click listener: one event carries the list position
 * and a last-item flag, and the other carries only the sign guide model.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {

    /**
     * 点击推子签引导签约
     * @param isLast 是否是最后一个元素
     */
    fun onPayWithGuideSign(position: Int, guideModel: SignGuideModel, isLast: Boolean)

    fun onSignGuideClick(@Nullable signGuideModel: SignGuideModel)
}
