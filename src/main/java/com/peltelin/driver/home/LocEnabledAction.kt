/*
 * Boolean callback that reports whether the handler was canceled.
 */
package com.peltelin.driver.home

import kotlin.jvm.functions.Function0

class LocEnabledAction(private val handler: HomeRepository.RequestHandler) : Function0<Boolean> {
    override fun invoke(): Boolean = handler.isCanceled()
}
