/*
 * Resolves string resources through the app context.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.AppContextHolder

/**
 * Non-positive ids give "" without a lookup.
 */
internal fun Int.getResStringOrEmpty() = if (this > 0) AppContextHolder.getInstance().appContext.getString(this) else ""
