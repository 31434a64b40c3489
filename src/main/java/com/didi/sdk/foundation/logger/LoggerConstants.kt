/*
 * Holds the fallback tag that DefaultLogger's tagless overrides pass on.
 */
package com.didi.sdk.foundation.logger

internal const val DEFAULT_LOG_TAG = "default"
internal const val DEFAULT_LOG_FILE = "default_main"
