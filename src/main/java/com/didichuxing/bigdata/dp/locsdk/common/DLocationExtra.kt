/*
 * Empty marker interface for extra location data; @Keep stops shrinkers removing it.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep

@Keep
interface DLocationExtra
