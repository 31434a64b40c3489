/*
 * Bound, writable property reference to the decorView of one PermissionOverlay: get and set work
 * on the receiver captured at construction, and name, signature and owner describe that property
 * to Kotlin reflection.
 */
package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import overlay.PermissionOverlay
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ShowPermissionDescDecorView2(receiver: PermissionOverlay) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as PermissionOverlay).decorView
    }

    /**
     * The cast fails on null or non-ViewGroup values before any assignment, so decorView stays
     * unchanged.
     */
    override fun set(value: Any?) {
        (receiver as PermissionOverlay).decorView = value as ViewGroup
    }

    override val name: String get() {
        return "decorView"
    }

    override fun getSignature(): String {
        return "getDecorView()Landroid/view/ViewGroup;"
    }

    /**
     * Owner is the Kotlin class of PermissionOverlay, resolved through Reflection on each call.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(PermissionOverlay::class.java)
    }

}
