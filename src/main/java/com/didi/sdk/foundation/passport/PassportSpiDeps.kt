/*
 * Holds two app services as lazy properties, so each is resolved once, on first read, and then
 * reused.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.AppInfoProvider
import com.didi.sdk.business.api.LogFacade

/**
 * The app services the sign-in wrappers use, each looked up on first use.
 */
object PassportSpiDeps {
    val appInfo: AppInfoProvider by lazy { AppInfoProvider.getInstance() }

    val logger: LogFacade by lazy(LoggerInit.get())
}
