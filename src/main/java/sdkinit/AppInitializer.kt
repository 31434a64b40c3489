/*
 * Registers a provider that gives the SDK manager the app type, app name, client id and pay host.
 */
package sdkinit

import android.app.Application
import appcore.DoubleUtils
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.SdkManager
import com.didi.sdk.business.api.SdkParams

object AppInitializer {
    @JvmStatic
    fun setup(app: Application) {
        SdkManager.getInstance()
            .setParamsProvider(
                object : SdkParams.Provider {
                    override fun getAppType(): Int = 2

                    override fun getAppName(): String = DoubleUtils.getAppName()

                    // Each getter runs its body on every call, so the client id follows the
                    // current app code; for example, code 7 gives 101-7-001.
                    override fun getClientId(): String =
                        "101-%s-001".format(AppInfo.getInstance().getAppCode())

                    override fun getPayHost(): String = HostConfig.getInstance().payHost
                },
            )
    }
}
