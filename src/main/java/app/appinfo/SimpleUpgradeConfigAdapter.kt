/*
 * Implements AppConfig by reading each value from business SDK singletons: BusinessEnv supplies
 * user, phone, ticket and business id, CityInfoProvider supplies city and location, and AppInfo
 * and DeviceInfo supply app and device data. getContext prefers the current activity and falls
 * back to the application context, and the three string-resource getters resolve through it. No
 * state is held, so every call reads the providers afresh, and getSdkConfig always returns null.
 */
package app.appinfo

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityStack
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.business.upgrade.api.R

/**
 * Upgrade config backed by the business SDK.
 *
 */
open class SimpleUpgradeConfigAdapter : AppConfig {

    override fun getApiHost(): String {
        return API_HOST
    }

    override fun getBusinessId(): Int {
        // A null id gives 0, and any throw, such as toInt rejecting a non-numeric id like "abc",
        // also gives 0.
        return try {
            val str = BusinessEnv.getInstance().businessId
            str?.toInt() ?: 0
        } catch (throwable: Throwable) {
            0
        }

    }

    override fun getCityId(): String? {
        return CityInfoProvider.getInstance().cityId
    }

    override fun getUserId(): String? {
        return BusinessEnv.getInstance().userId
    }

    override fun getSdkConfig(): SdkConfig? {
        return null
    }

    override fun getContext(): Context {
        // Tries the current activity first and only then the application context; the !! below
        // throws NullPointerException if both are null.
        var context: Context? = AppContextHolder.getInstance().currentActivity
        context ?: run { context = AppContextHolder.getInstance().appContext }
        return context!!
    }

    override fun getLatitude(): Double {
        // A null location gives 0.0 here and in getLongitude.
        return CityInfoProvider.getInstance().location?.latitude ?: 0.0
    }

    override fun getLongitude(): Double {
        return CityInfoProvider.getInstance().location?.longitude ?: 0.0
    }

    override fun getPhone(): String? {
        return BusinessEnv.getInstance().phone
    }

    override fun getTicket(): String? {
        return BusinessEnv.getInstance().ticket
    }

    override fun getActivity(): Activity? {
        return AppContextHolder.getInstance().currentActivity
    }

    override fun getCurrentActivity(): FragmentActivity? {
        return ActivityStack.getInstance().topActivity
    }

    override fun getAppName(): String {
        return getContext().resources.getString(R.string.hh_upgrade_notify_text)
    }

    override fun getAppKey(): String {
        return getContext().resources.getString(R.string.hh_upgrade_notify_ticker)
    }

    override fun getVersionName(): String? {
        return AppInfo.getInstance().versionName
    }

    override fun getPackageName(): String {
        // String.format fills the resource pattern with AppInfo's app name; if the pattern has no
        // placeholder, the argument is ignored.
        return String.format(
                getContext().resources.getString(R.string.hh_upgrade_notify_title),
                AppInfo.getInstance().appName
        )
    }

    override fun getLanguage(): String? {
        return DeviceInfo.getInstance().language
    }

    override fun getIconRes(): Int {
        return AppInfo.getInstance().iconRes
    }

    override fun isDebuggable(): Boolean {
        return AppInfo.getInstance().isDebuggable
    }

    companion object {
        internal const val API_HOST = "https://apm.example"
    }
}
