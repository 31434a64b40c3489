/*
 * Configures the SafetyGod library on each call to init. It picks a style code, then passes
 * SafetyGod a location source, the service URL and that style through initWithMode. After that it
 * registers an event sink and sets a user token. The location object reads CityInfoProvider on
 * every call instead of capturing coordinates once. URLs that SafetyGod asks to open go through
 * RouteManager with the same context passed to init.
 */
package safety

import android.content.Context
import appcore.AppCore
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.RouteManager
import com.peltelin.driver.R
import safetycallback.EventSink
import safetycallback.LocationInfo
import safetygod.SafetyGod
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object SafetyGodInitHelper {
    private const val TAG = "SafetyGodInitHelper"

    private const val URL = "https://security.safety.example"

    @JvmStatic
    fun init(context: Context) {
        // Style is 1 when AppCore reports the Kf style, otherwise 4; the same value also picks the
        // token string further down.
        val style = if (AppCore.isKfStyle()) 1 else 4
        LogFacade.getLogger().info(TAG, "style is:$style")

        val locationInfo = object : LocationInfo {
            override fun getLat(): Double {
                return CityInfoProvider.getInstance().latitude
            }

            override fun getLng(): Double {
                return CityInfoProvider.getInstance().longitude
            }

            override fun getCityName(): String {
                return ""
            }
        }

        SafetyGod.initWithMode(context, locationInfo, URL, style)


        SafetyGod.setEventSink(object : EventSink {
            override fun onOpenUrl(url: String) {
                RouteManager.getInstance().open(context, url)
            }

            override fun onEvent(jsonObject: JSONObject) {
                // events are ignored
            }

        })

        val token = if (style == 1) {
            context.getString(R.string.kf_camera_permission_tips_window_content)
        } else {
            context.getString(R.string.hh_camera_permission_tips_window_content)
        }

        SafetyGod.setUserToken(token)
    }
}
