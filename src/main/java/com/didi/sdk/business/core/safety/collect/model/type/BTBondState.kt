/*
 * Limits an annotated Int to the Bluetooth bond states: 0 unbonded, 2 bonding, 1 bonded. Lint
 * reports any other literal, and because retention is SOURCE the check disappears after
 * compilation.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * 设备是否绑定
 * @see UN_BONDED 未绑定
 * @see BONDING 绑定中
 * @see BONDED 已绑定
 */
@IntDef(BTBondState.UN_BONDED, BTBondState.BONDING, BTBondState.BONDED)
@MustBeDocumented
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
internal annotation class BTBondState {
    companion object {
        const val UN_BONDED = 0
        const val BONDING = 2
        const val BONDED = 1
    }
}
