package com.peltelin.driver.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.home.api.HomeApiRequest
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StatusBarUtils
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.omega.sdk.Omega
import com.didichuxing.omega.sdk.analysis.OMGUserStateSetting.OMGUserState
import com.peltelin.driver.R
import com.peltelin.driver.app.HHDriverApplication
import com.peltelin.driver.app.third.hybrid.HybridInitHelper
import com.peltelin.driver.other.privacy.PrivacyProtocolManager
import sdkinit.AppInitializer
import kotlin.system.exitProcess

/**
 * 拒绝隐私协议-首页
 */
class PrivacyProtocolRejectedHomeActivity : AppCompatActivity(), NetRequestCallback<HomeDIndexResponse> {


    /**
     * Assigned only in onCreate; both network callbacks load pages through it.
     */
    private var webView: WebView? = null

    companion object {
        /**
         * Fallback page for a failed request or a missing registration URL. The company id is read
         * once, when the class is initialized, not on each launch.
         */
        private val VIRTUAL_HOME_PAGE_URL =
            "https://page.recruit.example/driver-recruit-biz/driver-recruitment/index.html?type=1&company_id=${AppInfo.getInstance().getCompanyId()}"

        @JvmStatic
        fun launch(context: Context) {
            // Set here and again in onCreate and onStart, so the state changes before any module
            // starts.
            Omega.setUserState(OMGUserState.OMGUserStateNotAuthorized)
            // Runs on the caller's thread, before startActivity.
            initModules()
            val intent = Intent(context, PrivacyProtocolRejectedHomeActivity::class.java)
            context.startActivity(intent)
        }

        private fun initModules() {
            AppInitializer.setup(HHDriverApplication.getInstance())

            HybridInitHelper.initialize(HHDriverApplication.getInstance())
        }
    }

    override fun onBackPressed() {
        // A null webView also makes this true, so back exits in that case too.
        if (webView?.canGoBack() != true) {
            super.onBackPressed()
            finish()
            // The process is killed here and exitProcess follows, so goBack below is not reached
            // from this branch.
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
        // Reached only when the WebView has history to go back to.
        webView?.goBack()
    }

    @SuppressLint("SetJavaScriptEnabled", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Omega.setUserState(OMGUserState.OMGUserStateNotAuthorized)

        StatusBarUtils.setLightStatusBar(this, true)
        setContentView(R.layout.hh_main_activity_privacy_protocol_rejected_view)

        webView = findViewById(R.id.webView)
        webView?.let {
            PrivacyProtocolManager.getWebViewConfigurator().configure(it)
        }

        val param = HashMap<String, Any>();
        param["app_version"] = AppInfo.getInstance().getVersionName();
        param["company_id"] = AppInfo.getInstance().getCompanyId();
        // The result arrives in onReceiveResponse or onReceiveError on this activity.
        HomeApiRequest.requestHomeIndex(this, false, param)
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // The callback may arrive off the main thread, so the WebView load is posted to it.
        Schedulers.runOnMainThread {
            PrivacyProtocolManager.log("游客模式加载默认兜底链接")
            webView?.loadUrl(VIRTUAL_HOME_PAGE_URL)
        }
    }

    /**
     * 游客模式-隐私协议:
     * 需要调用Omega改变用户状态为 未登录 [OMGUserState.OMGUserStateNotAuthorized]
     */
    override fun onStart() {
        super.onStart()
        // Repeated on every start, so the state is set again whenever the screen returns.
        Omega.setUserState(OMGUserState.OMGUserStateNotAuthorized)
    }

    override fun onReceiveResponse(id: String?, result: HomeDIndexResponse?) {
        Schedulers.runOnMainThread {
            // The block yields driverInfo, not the URL string, and only when regUrl is non-empty.
            // For example, a regUrl of "" or null gives null, which leads to the fallback page.
            val url = result?.let {
                val data = it.data
                val driverInfo = data?.driverInfo
                val regUrl = driverInfo?.regUrl
                if (TextUtil.isEmpty(regUrl)) null else driverInfo
            }
            url?.let {
                PrivacyProtocolManager.log("游客模式加载接口返回链接")
                webView?.loadUrl(it.regUrl)
            } ?: onReceiveError(id, null)
        }
    }
}
