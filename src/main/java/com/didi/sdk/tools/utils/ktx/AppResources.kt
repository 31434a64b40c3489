/*
 * Holds the global application context and resources, which init must set before any other
 * extension reads them.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

// application context 
lateinit var appContext : Context
//application resources
lateinit var appResource : Resources

fun init(context: Context) {
    appContext = context
    appResource = context.resources
}
