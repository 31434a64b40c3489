/*
 * Int callback returning the handler's current retry count.
 */
package com.peltelin.driver.home

import kotlin.jvm.functions.Function0

class RewardRetryCountAction(private val handler: HomeRepository.RequestHandler) : Function0<Int> {
    override fun invoke(): Int = handler.currentRetryCount(handler)
}
