/*
 * Registers the map component with DriverServiceManager, passing a MapConfig that carries the
 * Application, a fixed source type and a provider lambda. The lambda builds a fresh SugDriverInfo
 * from BusinessEnv session values, CityInfoProvider and AppInfo, plus the constants declared here.
 */
package com.peltelin.driver.app.third.map

import android.app.Application
import com.didi.map.sug.business.data.SugDriverInfo
import com.didi.sdk.business.api.BusinessEnv
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.DriverServiceManager
import com.didi.sdk.business.api.MapConfig
import com.didi.sdk.foundation.protobuf.SourceType
import kotlin.jvm.JvmStatic

object MapInitHelper {

    private const val MAP_PRODUCT_ID = 598
    private const val MAP_ACCESS_KEY = "YOUR_MAP_ACCESS_KEY"

    @JvmStatic
    private fun buildDriverInfo(): SugDriverInfo {
        val info = SugDriverInfo()
        val driverEnv = BusinessEnv.getInstance()
        info.token = driverEnv.getToken()
        info.driverId = driverEnv.getId()
        info.driverPhoneNum = driverEnv.getPhone()
        info.ticket = driverEnv.getTicket()
        // cityName is filled with the value returned by getCityId, not with a name.
        info.cityName = CityInfoProvider.getInstance().getCityId()

        val appInfo = AppInfo.getInstance()
        info.bizType = appInfo.getBizType()
        info.roadDestDist = 3000
        info.accKey = MAP_ACCESS_KEY
        info.productId = MAP_PRODUCT_ID
        info.accessKeyId = appInfo.getAccessKeyId()
        info.companyId = appInfo.getCompanyId()
        info.appMarketChannel = appInfo.getAppMarketChannel()
        info.caseId = "1"
        info.textCursorColor = appInfo.getTextCursorColor()
        return info
    }

    @JvmStatic
    fun init(app: Application) {
        // The driver info is built inside the provider lambda, so each invocation reads the
        // environment as it is at that moment rather than as it was at init.
        DriverServiceManager.getInstance().initMap(
            MapConfig.Builder()
                .application(app)
                .sourceType(SourceType.SourceTypeHonghu)
                .driverInfoProvider { buildDriverInfo() }
                .build()
        )
    }
}
