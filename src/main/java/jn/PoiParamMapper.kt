/*
 * Converts the caller's input objects into the parameter objects that the poibase library takes: a
 * PoiSelectParam for picking an address and a ReverseGeoParam for reverse geocoding. Each call
 * builds a new object with no shared state. Both methods set the DIDI map vendor, requester type
 * "2" and a new user-info callback, and they read productId the same tolerant way. Address
 * selection takes its location from CityInfoProvider, while reverse geocoding takes it from the
 * input's location.
 */
package jn

import com.didi.common.map.MapVendor
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.api.DeviceInfo
import com.didi.sdk.foundation.map.R
import com.didi.sdk.foundation.map.poi.AddressManagerCallbackImpl
import com.didi.sdk.foundation.map.poi.PoiUserInfoCallbackImpl
import com.didi.sdk.tools.utils.ktx.AppResources
import com.didi.sdk.tools.utils.ktx.string
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.PoiSelectPointPair
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import com.sdk.poibase.model.city.RpcCity
import com.sdk.poibase.model.reversegeo.ReverseGeoParam
import ng.SolmeLioInput
import ng.ReverseGeoInput

/**
 * 地址选点参数转换
 */
object PoiParamMapper {

    /**
     * Builds the selection parameters. currentAddress must be filled before the start and end
     * points are chosen, because a missing startPoi or endPoi falls back to it.
     */
    @JvmStatic
    fun toSolmeLioParam(inputParam: SolmeLioInput): PoiSelectParam<Any?, RpcCity?> {
        val param = PoiSelectParam<Any?, RpcCity?>().apply {
            getUserInfoCallback = PoiUserInfoCallbackImpl()
            managerCallback = AddressManagerCallbackImpl()

            // Only the values 1 and 2 are mapped. Any other addressType leaves addressType and
            // searchHint at PoiSelectParam's defaults.
            when (inputParam.addressType) {
                1 -> {
                    addressType = 1
                    searchHint = string(R.string.hh_map_poi_start_hint)
                }
                2 -> {
                    addressType = 2
                    searchHint = string(R.string.hh_map_poi_to_hint)
                }
            }
            // Seconds since the epoch, with the fraction cut off. For example, 12345678 ms becomes
            // "12345".
            departure_time = (System.currentTimeMillis() / 1000).toString()
            order_type = "0"
            mapType = MapVendor.DIDI.toString()
            coordinateType = "gcj02"
            callerId = inputParam.callerId
            accessKeyId = AppInfo.instance().accessKeyId()
            entrancePageId = "homepage"
            accKey = inputParam.accKey
            // A null productId skips the assignment. A value such as "abc" throws
            // NumberFormatException, which is swallowed, so productid keeps its default.
            try {
                inputParam.productId?.let { productid = it.toInt() }
            } catch (ignore: Throwable) {
            }
            requesterType = "2"
            currentAddress = RpcPoiBaseInfo().apply {
                lat = CityInfoProvider.instance().lat
                lng = CityInfoProvider.instance().lng
                city_id = CityInfoProvider.instance().cityId
                city_name = CityInfoProvider.instance().cityName
            }
            // With no startPoi, the start point wraps the city provider's current position.
            val startPoi = inputParam.startPoi ?: RpcPoi(currentAddress)
            searchTargetAddress = startPoi.base_info
            // The search city comes from the start point. It is 0 when that point has no
            // base_info.
            city_id = searchTargetAddress?.city_id ?: 0
            startPoiAddressPair = PoiSelectPointPair(startPoi)
            // With no endPoi, the end point also falls back to currentAddress, so the start and
            // end can be the same place.
            val endPoi = inputParam.endPoi ?: RpcPoi(currentAddress)
            endPoiAddressPair = PoiSelectPointPair(endPoi)

            showSelectCity = true
            showAllCity = false
            isDisplayTrafficReport = true
            isShowWayPointNewGuidebubble = false
            isDispalyDestinationMapEntranceV6 = true // 目的地选择时地图选点入口样式修改开关
            commonAddressControlType = CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW
            // 城市列表，未传入时为 null
            setCityList(inputParam.cities?.toCityList(AppResources.get()))
        }
        return param
    }

    /**
     * Builds the reverse-geocoding parameters. Only the location-derived fields depend on
     * inputParam.location being present.
     */
    @JvmStatic
    fun toReverseGeoParam(inputParam: ReverseGeoInput): ReverseGeoParam {
        val param = ReverseGeoParam().apply {
            try {
                // Same lenient parse as in toSolmeLioParam: a non-numeric productId is ignored.
                inputParam.productId?.let { productid = it.toInt() }
            } catch (ignore: Throwable) {
            }
            accKey = inputParam.accKey
            callerId = inputParam.callerId
            getUserInfoCallback = PoiUserInfoCallbackImpl()
            requester_type = "2"
            mapType = MapVendor.DIDI.toString()
            lang = DeviceInfo.instance().language
            // With a null location, currentAddress, targetAddress, userLocAccuracy,
            // userLocProvider and coordinate_type all stay unset.
            inputParam.location?.let {
                currentAddress = RpcPoiBaseInfo().apply {
                    lat = it.latitude
                    lng = it.longitude
                }
                userLocAccuracy = it.accuracy.toString()
                userLocProvider = it.provider
                // This is a separate RpcPoiBaseInfo with the same coordinates as currentAddress,
                // so changing one does not change the other.
                targetAddress = RpcPoiBaseInfo().apply {
                    lat = it.latitude
                    lng = it.longitude
                }
                // 坐标类型 4 按 wgs84 处理，其余按 gcj02
                coordinate_type = if (it.coordinateType == 4) {
                    "wgs84"
                } else {
                    "gcj02"
                }
            }
        }
        return param
    }
}
