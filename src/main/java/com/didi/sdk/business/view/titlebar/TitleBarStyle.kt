/*
 * Source-only marker annotation carrying two consecutive int constants.
 */
package com.didi.sdk.business.view.titlebar

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class TitleBarStyle {
    companion object {
        const val KF = 1
        /**
         * KF + 1, so it equals 2.
         */
        const val HH = KF + 1
    }
}
