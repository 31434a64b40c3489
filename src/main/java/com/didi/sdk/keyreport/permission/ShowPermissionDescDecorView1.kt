package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import overlay.PermissionOverlay
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Same target as HidePermissionDescDecorView; name, signature and owner must stay identical across
 * these reference classes.
 */
internal class ShowPermissionDescDecorView1(receiver: PermissionOverlay) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as PermissionOverlay).decorView
    }

    /**
     * decorView is never null (lateinit): setting null throws, as does any value that is not a ViewGroup.
     */
    override fun set(value: Any?) {
        (receiver as PermissionOverlay).decorView = value as ViewGroup
    }

    override val name: String get() {//属性名
        return "decorView"
    }

    override fun getSignature(): String {//成员签名
        return "getDecorView()Landroid/view/ViewGroup;"
    }

    override fun getOwner(): KDeclarationContainer {//owner
        return Reflection.getOrCreateKotlinClass(PermissionOverlay::class.java)
    }

}
//(callable reference)属性反应操作符
