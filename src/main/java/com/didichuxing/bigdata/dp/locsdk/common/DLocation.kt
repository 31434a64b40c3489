package com.didichuxing.bigdata.dp.locsdk.common

import android.location.Location
import androidx.annotation.Keep

/**
 * A location produced by a location plugin, with the name of the source that produced it.
 */
@Keep
open class DLocation(provider: String, var source: String = provider) : Location(provider)
