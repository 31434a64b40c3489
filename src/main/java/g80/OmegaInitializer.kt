/*
 * Sets up the tracking SDK with the application, hosts taken from HostConfigs, and a provider for
 * app identity. The provider reports a fixed virtual app id and an empty token. It reads the
 * package name and company id from AppInfo each time they are requested. After init, a source_type
 * parameter of 2 is set on TrackApi.
 */
package g80

import android.app.Application
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.HostConfigs
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.business.api.TrackConfig
import kotlin.jvm.JvmStatic

object OmegaInitializer {
    /**
     * The application id to Omega
     */
    const val OMEGA_VIRTUAL_PACKAGE_NAME = "com.example.driver.fictitious"


    /**
     * JvmStatic lets Java callers invoke this as a static method on OmegaInitializer.
     */
    @JvmStatic
    fun initTracking(app: Application) {

        TrackApi.getInstance()
            .init(TrackConfig.Builder()
                    .setApplication(app)
                    .setHost(HostConfigs.getInstance().masHost)
                    .setOmegaHost(HostConfigs.getInstance().omegaHost)
                    .setProvider(object : TrackConfig.AppInfoProvider {
                        // The provider never supplies a token; it always returns an empty string.
                        override fun getToken(): String {
                            return ""
                        }

                        override fun getAppId(): String {
                            return OMEGA_VIRTUAL_PACKAGE_NAME
                        }

                        override fun getPackageName(): String {
                            return AppInfo.getInstance().packageName
                        }

                        override fun getCompanyId(): String {
                            return AppInfo.getInstance().companyId
                        }
                    })
                    .build()
            )

        TrackApi.getInstance().setParam("source_type", 2)

    }
}
