/*
 * Picks a popup source string from a remote config switch, returning an empty string when the
 * switch is off or yields nothing.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.ConfigManager

/**
 * 弹窗来源配置
 */
object PopSourceConfig {
    private const val KFDRIVER_POP_SOURCE_CONFIG = "hhdriver_pop_source_config"

    fun getPopSource(serverSource: String?): String {
        val config = ConfigManager.getInstance().get(KFDRIVER_POP_SOURCE_CONFIG)
        if (config.enabled()) {
            val useServiceSource: Int = config.params().getInt("use_service", 0)
            // The server value wins only when use_service is 1 and it is non-empty; otherwise the
            // zx_act_main_part template is used, with "{AppName}" replaced by the app name.
            if (useServiceSource == 1 && !serverSource.isNullOrEmpty()) {
                return serverSource
            }
            val popSource = config.params().getString("zx_act_main_part", "")

            if (!popSource.isNullOrEmpty()) {
                val appName = AppInfo.getInstance().getAppName()
                return popSource.replace("{AppName}", appName)
            }
        }
        return ""
    }
}
