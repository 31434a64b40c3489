/*
 * Requests a sign-success reward through the activity's SignMarketingViewModel and, when the reply
 * arrives, shows it in a RewardDialog if the activity is still alive. Link clicks in the dialog
 * open either a web page or a LinkRouter route. Showing the dialog, clicking a link and closing it
 * each send a tracking event tagged with the optional page. The helper keeps no state of its own,
 * and ViewModelProviders scopes the view model to the activity.
 */
package com.didi.payment.sign.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.didi.payment.sign.viewmodel.SignMarketingViewModel
import com.didi.payment.sign.web.WalletWebActivityIntent

import dialog.RewardDialog
import routing.LinkRouter
import tracking.EventTracker

object SignSuccessRewardHelper {
    fun requestSignSucReward(
        activity: FragmentActivity?,
        requestParams: HashMap<String, Any?>?,
        page: String? = null
    ) {
        // A null activity skips the request, since the view model and the dialog both need it.
        if (activity == null) return
        ViewModelProviders.of(activity)
            .get(SignMarketingViewModel::class.java)
            .requestReward(requestParams) {
                // The reply comes later in a callback, so the dialog is not shown if the activity
                // is finishing or destroyed by then.
                if (isActivityGone(activity)) return@requestReward
                val signSucRewardDialog = RewardDialog()
                signSucRewardDialog.setData(it.data)
                signSucRewardDialog.setOnLinkClick { link ->
                    handleLink(activity, link)
                    trackEvent(activity, "kf_free_code_succ_popup_ck", page)
                }
                signSucRewardDialog.setOnCloseClick {
                    trackEvent(activity, "kf_free_code_succ_popup_close_ck", page)
                }
                signSucRewardDialog.show(activity.supportFragmentManager, "SignSucRewardDialog")
                trackEvent(activity, "kf_free_code_succ_popup_sw", page)
            }
    }

    /**
     * link的格式不固定，所以需要兼容两种情况
     * 1. 采用路由中心格式，使用路由中心方式打开
     * 2. http(s)格式，使用webview打开
     */
    private fun handleLink(activity: FragmentActivity, link: String) {
        if (link.startsWith("http") || link.startsWith("https")) {
            openWebUrl(activity, link)
        } else {
            LinkRouter.router(link).open(activity)
        }
    }

    private fun openWebUrl(activity: FragmentActivity, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        activity.startActivity(WalletWebActivityIntent().apply {
            setWebUrl(url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    private fun isActivityGone(activity: Activity): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    private fun trackEvent(context: Context, eventId: String, page: String?) {
        val params = HashMap<String, Any?>().apply {
            // The "page" key is added only when page is non-null, so a null page sends an empty
            // map.
            page?.let { put("page", it) }
        }
        EventTracker.track(context, eventId, params)
    }
}
