/*
 * Sends two tracking events through the shared TrackApi instance: a kickoff record that carries a
 * scene value and optional pass-through params, and a login event with no data.
 */
package report

import com.didi.sdk.business.api.TrackApi
import kotlin.jvm.JvmStatic

class KickoffReport {
    companion object {
        /**
         * 上报（司机）启动日志信息
         * @param scene 场景值
         * @param params 透传参数
         */
        @JvmStatic
        fun reportKickoff(scene:Int, params: String? = null) {
            // The params entry goes into the map even when it is null.
            val map = mapOf(
                    "scene" to scene,
                    "params" to params
            )
            TrackApi.getInstance().track("tech_kickoff_report", map)
        }

        /**
         * 上报司机登录事件
         */
        @JvmStatic
        fun reportDriverLogin() {
            TrackApi.getInstance().trackEvent("hh_driver_login_en")
        }
    }
}
