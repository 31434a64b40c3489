/*
 * Builds and sends POST requests for five trip endpoints: travel detail, begin travel, route
 * query, route change and invite detail. Each method assembles a NetParam with the host from
 * HostProvider, the endpoint name and its fields, then hands it with the caller's callback to
 * NetRequestManager. Some methods read latitude, longitude and city id from LocationProvider when
 * they are called. Every request is set to ThreadType.MAIN. The class keeps no state, so its
 * methods can be called in any order.
 */
package rk

import com.didi.sdk.business.api.HostProvider
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.pre.model.SFCBeginTravelResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCChangeRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse

/**
 * 数据层
 */
class TravelRepository {

    /**
     * dGetTravelDetail 接口
     */
    fun fetchTravelDetail(
        travelId: String?,
        oid: String?,
        callback: NetRequestCallback<NTripInfoResponse>?
    ): Any? {
        // Sends only the travel id and order id, passed to addParam as given, even when null.
        val param = NetParam.Builder()
            .setHost(HostProvider.getInstance().host)
            .setBaseUrl("dGetTravelDetail")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("travel_id", travelId)
            .addParam("oid", oid)
            .build()

        // Returns whatever NetRequestManager.request returns. The parsed NTripInfoResponse goes to
        // the callback.
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * dBeginTravel 接口
     */
    fun beginTravel(
        travelId: String?,
        confirmTravelFlag: Int,
        callback: NetRequestCallback<SFCBeginTravelResponse>?
    ): Any? {
        // Along with the travel id, sends the microphone state, the caller's confirm flag, and the
        // location and city id as they are at call time.
        val param = NetParam.Builder()
            .setHost(HostProvider.getInstance().host)
            .setBaseUrl("dBeginTravel")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("travel_id", travelId)
            .addParam("mic_status", if (AudioRecordService.getInstance().isMicOn) 1 else 0)
            .addParam("confirm_travel", confirmTravelFlag)
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .build()

        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * dQueryRoute 接口
     */
    fun queryRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>?): Any? {
        // Sends the travel id with the current coordinates but no city id.
        val param = NetParam.Builder()
            .setHost(HostProvider.getInstance().host)
            .setBaseUrl("dQueryRoute")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("travel_id", travelId)
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
            .build()

        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * dChangeRoutePlanning 接口
     */
    fun changeRoute(
        travelId: String?,
        oid: String?,
        chType: String?,
        callback: NetRequestCallback<SFCChangeRouteResponse>?
    ): Any? {
        // Sends the change type string as ch_type with the travel and order ids. No location is
        // attached.
        val param = NetParam.Builder()
            .setHost(HostProvider.getInstance().host)
            .setBaseUrl("dChangeRoutePlanning")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("travel_id", travelId)
            .addParam("oid", oid)
            .addParam("ch_type", chType)
            .build()
        return NetRequestManager.getInstance().request(param, callback)
    }

    /**
     * dInviteDetail 接口
     */
    fun fetchInviteDetail(
        travelId: String?,
        oid: String?,
        recallTicket: String?,
        callback: NetRequestCallback<NTripInfoResponse>?
    ): Any? {
        // This is the only method that uses hostForInvite instead of the shared host. It adds the
        // recall ticket plus the current location and city id.
        val param = NetParam.Builder()
            .setHost(HostProvider.getInstance().hostForInvite)
            .setBaseUrl("dInviteDetail")
            .setRequestType(NetRequestType.POST)
            .setThreadType(ThreadType.MAIN)
            .addParam("travel_id", travelId)
            .addParam("oid", oid)
            .addParam("recall_ticket", recallTicket)
            .addParam("lat", LocationProvider.getInstance().lat)
            .addParam("lng", LocationProvider.getInstance().lng)
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .build()

        return NetRequestManager.getInstance().request(param, callback)
    }
}
