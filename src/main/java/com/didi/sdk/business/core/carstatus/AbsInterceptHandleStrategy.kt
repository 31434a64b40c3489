/*
 * Abstract base for strategies that take a start-off flag, a nullable set-online-status response
 * and a nullable callback, returning a Boolean.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

abstract class AbsInterceptHandleStrategy {
    abstract fun handleResponse(
        isStartOff: Boolean,
        result: OnlineStateServiceProvider.SetOnlineStatusResponse?,
        callback: Callback?
    ): Boolean
}
