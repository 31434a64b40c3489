/*
 * Reloads the home fragment's presenter whenever the broadcast-order refresh action arrives; every
 * other action is ignored.
 */
package com.peltelin.driver.home.component.mainview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.broadorder.BroadOrderActions

/**
 * 收到广播后重新加载
 */
internal class HomeFragmentReceiver(
    private val fragment: HomeFragment
) : BroadcastReceiver() {
    /**
     * The intent is non-null here, so its action is read without a null check.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BroadOrderActions.ACTION_REFRESH -> {
                HomeFragment.presenter(fragment).reload()
            }
        }
    }
}
