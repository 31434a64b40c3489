/*
 * Sealed base for location errors holding a code, message and timestamp, which defaults to
 * construction time.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep

@Keep
sealed class DLocationError(val errorCode: Int = -1,
                            val errorMessage: String = "",
                            val errorTimeMs: Long = System.currentTimeMillis())
