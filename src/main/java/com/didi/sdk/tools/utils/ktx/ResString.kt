package com.didi.sdk.tools.utils.ktx

import androidx.annotation.StringRes

/** Call form of [string]: the text of a string resource, empty for a non-positive id. */
fun getResString(@StringRes resId: Int): String = resId.string
