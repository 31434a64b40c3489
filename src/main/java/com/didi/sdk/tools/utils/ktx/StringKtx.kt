/*
 * Both helpers return null instead of throwing, and a null format string formats as empty.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

fun String?.safeFormat(vararg params: Any?) = runCatching {
    String.format(Locale.getDefault(),this?:"", *params)
}.getOrNull()

fun String?.parseIntOrNull() = runCatching {
    this?.toInt()
}.getOrNull()
