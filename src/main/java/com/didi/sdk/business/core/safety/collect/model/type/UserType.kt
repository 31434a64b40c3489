/*
 * Restricts an Int to a user role: 1 passenger, 2 driver. Lint reports other values, and the
 * annotation has no runtime presence.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * 用户角色
 * @see PSG 乘客
 * @see DRIVER 司机
 */
@IntDef(UserType.PSG, UserType.DRIVER)
@MustBeDocumented
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
internal annotation class UserType {
    companion object {
        const val PSG = 1
        const val DRIVER = 2
    }
}
