/*
 * Limits an annotated Int to a permission state: 1 granted, 0 denied, 2 unknown. Lint checks the
 * values where the annotation is applied, and the annotation is dropped after compilation.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * 权限状态
 * @see GRANTED 已授权
 * @see DENIED 未授权
 * @see UNKNOWN 未知
 */
@IntDef(GrantStatus.GRANTED, GrantStatus.DENIED, GrantStatus.UNKNOWN)
@MustBeDocumented
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
internal annotation class GrantStatus {
    companion object {
        const val GRANTED = 1
        const val DENIED = 0
        const val UNKNOWN = 2
    }
}
