/*
 * Marks an Int as one of two collection kinds: 1 for Bluetooth devices, 2 for Wi-Fi devices. Lint
 * flags other values, and with SOURCE retention nothing remains at runtime.
 */
package com.didi.sdk.business.core.safety.collect.model.type

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationTarget.FIELD
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.VALUE_PARAMETER

/**
 * 收集类型
 * @see BLUETOOTH 蓝牙设备
 * @see WIFI Wifi设备
 */
@IntDef(CollectType.BLUETOOTH, CollectType.WIFI)
@MustBeDocumented
@Target(FUNCTION, FIELD, VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
internal annotation class CollectType {
    companion object {
        const val BLUETOOTH = 1
        const val WIFI = 2
    }
}
