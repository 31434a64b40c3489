/*
 * Contract for components that apply themselves to the whole Application through a single install
 * call.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

interface GrayStyleInstaller {

    fun install(app: Application)
}
