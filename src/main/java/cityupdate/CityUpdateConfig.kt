/*
 * Registers the city-update component with CityInfoProvider and supplies it with driver state and
 * request settings. init builds the options with a callback that reports online and active state
 * and hands over a provider for retry count, token, request path and update interval. The retry
 * count and the interval are read from ConfigCenter under one key each time they are asked for, so
 * a config change applies on the next read without calling init again. When that config is
 * disabled, or a parameter is missing, 3 retries and 20 minutes are used.
 */
package cityupdate

import android.app.Application

import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.CityUpdateOptions
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.foundation.protobuf.SourceType
import com.didi.sdk.tools.utils.Schedulers

import com.didi.sdk.business.api.DriverStateRegistry as StatusManager

object CityUpdateConfig {

    // 配置项 KEY
    const val DRIVER_UPDATE_CITY_ID_CONFIG = "hh_driver_update_city_id_config"
    // 配置项参数 KEY
    const val PARAM_RETRY_COUNT = "retry_count"
    /**
     * The value stored under this key is in minutes; UpdateInterval turns it into milliseconds.
     */
    const val PARAM_TIME_INTERVAL = "time_interval"
    // 默认重试次数 3 次
    const val DEFAULT_MAX_RETRY_COUNT = 3
    // 默认更新频率 20min
    const val DEFAULT_CITY_ID_UPDATE_INTERVAL = 20

    /**
     * Builds the options with a fixed source type, tag, key and enable flag, then passes them to
     * CityInfoProvider, which calls back into the callback below.
     */
    @JvmStatic
    fun init(app: Application) {
        CityInfoProvider.getInstance()
            .initialize(
                CityUpdateOptions.Builder().application(app)
                    .sourceType(SourceType.SourceTypeHonghu)
                    .tag("gs")
                    .enable(true)
                    .key("driver_key")
                    .callback(object : CityUpdateOptions.Callback() {
                    override fun getProvider(): CityUpdateOptions.Callback.Provider {
                        // The object's initializer has finished before init can be called, so this
                        // property is already set here.
                        return cityUpdateProvider
                    }

                    override fun isOnline(): Boolean {
                        // 是否在线
                        return OnlineStateBusinessService.getInstance()
                            .isOnline()
                    }

                    override fun isActive(): Boolean {
                        return StatusManager.getInstance()
                            .isActive()
                    }
                })
                    .build()
            )
    }

    // 城市更新请求参数
    private val cityUpdateProvider: CityUpdateOptions.Callback.Provider = object : CityUpdateOptions.Callback.Provider() {
        override fun getMaxRetryCount(): Int {
            // The getter rereads the config on every call, so a changed retry_count applies to the
            // next request.
            return retryCount
        }

        override fun isForceUpdate(): Boolean {
            return false
        }

        override fun getToken(): String? {
            return DriverInfoService.getInstance().getToken()
        }

        override fun getRequestPath(): String {
            return "dGeoReverse/index"
        }

        // The delay is computed from config first and then passed through
        // Schedulers.adjustInterval.
        override fun getUpdateInterval(): Long {
            return Schedulers
                .adjustInterval(UpdateInterval)
        }

    }

    /**
     * 获取城市更新频率（毫秒）
     */
    val UpdateInterval: Long
        @JvmStatic
        get() {
            val config = ConfigCenter.getInstance()
                .get(DRIVER_UPDATE_CITY_ID_CONFIG)
            return if (config.isEnabled()) {
                // With time_interval = 5 this gives 300_000 ms, and with the parameter absent it
                // gives 20 × 60_000 = 1_200_000 ms.
                val interval = config.getParams().getInt(PARAM_TIME_INTERVAL, DEFAULT_CITY_ID_UPDATE_INTERVAL)
                // The Long literal makes the multiplication run in Long, so a large minute count
                // cannot overflow Int.
                interval * 60_000L
            } else {
                // This is the same 1_200_000 ms that an enabled config without time_interval
                // produces.
                1000L * 60 * DEFAULT_CITY_ID_UPDATE_INTERVAL
            }
        }

    val retryCount: Int
        @JvmStatic
        get() {
            val config = ConfigCenter.getInstance()
                .get(DRIVER_UPDATE_CITY_ID_CONFIG)
            return if (config.isEnabled()) {
                config.getParams().getInt(PARAM_RETRY_COUNT, DEFAULT_MAX_RETRY_COUNT)
            } else {
                DEFAULT_MAX_RETRY_COUNT
            }
        }
}
