package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import overlay.PermissionOverlay
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Hand-written bound reference to PermissionOverlay.decorView; get and set always act on the
 * receiver captured at construction.
 */
internal class HidePermissionDescDecorView(receiver: PermissionOverlay) : MutablePropertyReference0(receiver) {
    override fun get(): Any? { //getter
        return (receiver as PermissionOverlay).decorView
    }

    override fun set(value: Any?) { //setter
        (receiver as PermissionOverlay).decorView = value as ViewGroup
    }

    override val name: String get() { //属性名
        return "decorView"
    }

    /**
     * JVM getter form, so name, owner and signature match other references to the same property.
     */
    override fun getSignature(): String { //成员签名
        return "getDecorView()Landroid/view/ViewGroup;"
    }

    override fun getOwner(): KDeclarationContainer { //owner
        return Reflection.getOrCreateKotlinClass(PermissionOverlay::class.java)
    }
}
//(callable reference)属性反应操作符
