package com.didi.sdk.keyreport.permission

import android.view.ViewGroup
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Same target as HidePermissionDescDecorView; name, signature and owner must stay identical across
 * these reference classes.
 */
internal class ShowPermissionDescDecorView1(receiver: PermissionDescHost) : MutablePropertyReference0(receiver) {
    override fun get(): Any? {
        return (receiver as PermissionDescHost).decorView
    }

    /**
     * Setting null clears decorView; any value that is not a ViewGroup throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PermissionDescHost).decorView = value as ViewGroup?
    }

    override fun getName(): String {//属性名
        return "decorView"
    }

    override fun getSignature(): String {//成员签名
        return "getDecorView()Landroid/view/ViewGroup;"
    }

    override fun getOwner(): KDeclarationContainer {//owner
        return Reflection.getOrCreateKotlinClass(PermissionDescHost::class.java)
    }

}
//(callable reference)属性反应操作符
