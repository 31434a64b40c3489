/*
 * A frame built in code with no layout file, holding one centred text view with the phone number
 * of the given call entity.
 */
package com.peltelin.driver.rallator

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import callapi.View
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity

/**
 * The page shown during a secured call: the number being called.
 */
class CallIngLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val securityCallEntity: SecurityCallEntity
) : FrameLayout(context, attrs, defStyleAttr), View {

    init {
        // The text is set once here, so a later change to the entity's phone is not shown; the
        // view fills the width and wraps its height.
        addView(TextView(context).apply {
            gravity = Gravity.CENTER
            text = securityCallEntity.phone
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
