/*
 * Restricts an Int to a switch state: 1 open, 0 closed, 2 unknown. The constraint is enforced by
 * lint only, since SOURCE retention keeps the annotation out of compiled code.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * 开关状态
 * @see OPEN 打开
 * @see CLOSE 未开
 * @see UNKNOWN 未知
 */
@IntDef(ToggleStatus.OPEN, ToggleStatus.CLOSE, ToggleStatus.UNKNOWN)
@MustBeDocumented
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
internal annotation class ToggleStatus {
    companion object {
        const val OPEN = 1
        const val CLOSE = 0
        const val UNKNOWN = 2
    }
}
