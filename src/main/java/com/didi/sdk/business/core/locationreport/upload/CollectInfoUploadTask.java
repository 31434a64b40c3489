/*
 * Uploads cached location tracks, together with the current order's money request, as one collect
 * message over the push channel. execute gates on admission, serving state and a fresh location,
 * then blocks to load unreported tracks. prepareTracks fills the shared order fields (billing,
 * orderId, carpool, orderStatus) from the first track or, when none exist, from the order service.
 * buildMoneyRequest and buildLocationInfoList read those fields and set lastTrackId, and
 * onUploadResult later uses lastTrackId to delete uploaded rows. The instance fields carry state
 * between these steps, so prepareTracks must run before the request is built.
 */
package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AppStateService;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.LocationModels;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportFlavor;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.Track;
import com.didi.sdk.business.core.locationreport.db.TrackManager;
import com.didi.sdk.business.core.locationreport.utils.LocationReportTrackUtil;
import com.didi.sdk.foundation.location.LocationServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.DriverOrderMoneyGetReqV2;
import com.didi.sdk.foundation.protobuf.GulfstreamOrderType;
import com.didi.sdk.foundation.protobuf.LocationInfo;
import com.didi.sdk.foundation.protobuf.LocationType;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.push.PushManager;

import ordermodel.OrderState;

import orderservice.OrderServiceProvider;

import registry.TaskRegistration;

@TaskRegistration(alias = "HH_ACTION_UPLOAD_COLLECT_INFO", value = UploadTask.class)
public class CollectInfoUploadTask extends UploadTask {
    public static final String TAG = "CollectInfoUploadTask -> ";
    public static final int DEFAULT_ORDER_STATUS = 0;

    /**
     * Holds the rows returned by the latest load; the other methods read this list and never
     * reload it.
     */
    public List<Track> tracks = new ArrayList<>();
    public boolean billing = false;
    public String orderId = null;
    public boolean carpool = false;
    public int orderStatus = DEFAULT_ORDER_STATUS;
    public boolean hasTracks = false;
    /**
     * Set by buildLocationInfoList to the id of the last track matched to orderId; onUploadResult
     * uses it as the upper bound for deleting rows, and resetOrderState does not touch it.
     */
    public long lastTrackId = Long.MIN_VALUE;

    @Override
    public void execute(Context context, Bundle args) {
        // Listeners are notified before any gate, so they fire even when the upload is cancelled
        // below.
        notifyListeners();
        if (!BusinessEnv.getInstance().getAccessControl().isAdmitted()) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消上报坐标流（未准入）");
            return;
        }

        // Cancels only when all four hold: the city is not serving, the driver is online, the
        // order service is not ready and the app is in the background.
        if (!CityInfoProvider.getInstance().isServing()
                && OnlineStateBusinessService.getInstance().isOnline()//在线
                && !OrderServiceProvider.getInstance().isReady()
                && !AppStateService.getInstance().isForeground()) {//在后台
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消上报坐标流（未服务&在后台）");
            return;
        }

        LocationModels.Location location = CityInfoProvider.getInstance().getLocation();
        if (location == null) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消上报坐标流（定位数据异常）");
            LocationReportTrackUtil.reportStatus(1);
            return;
        }
        // A null result means the fix is older than the flavor's threshold or stamped in the
        // future.
        final LocationModels.Location validLocation = checkLocationValid(location);
        if (validLocation == null) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "取消上报坐标流（定位数据已过期，定位时间：" + location.getTime() + "）");
            return;
        }

        // If the bundle lacks this entry, info is null and the first field write throws inside the
        // try, ending in reportStatus(2).
        CollectInfo info = (CollectInfo) args.getSerializable("param_collect_info");
        try {
            // Blocks this thread until the async load completes; the result is cast unchecked to a
            // Track list.
            tracks = (List<Track>) TrackManager.loadUnreportedTracksAsync().get();
            prepareTracks();
            info.isBilling = this.billing;
            // May be null when phone, token or tracks are missing, or when billing lacks an order
            // id.
            info.plutus_data = buildMoneyRequest();
            info.orderStatus = orderStatus;
            info.trackId = orderId;
            final BigInteger err = sendCollectInfo(info, validLocation);
            onUploadResult(err);

            // initTimestamps runs only after the send and result handling finish without throwing.
            CollectLocationInfoManager.getInstance().initTimestamps();
        } catch (Throwable e) {
            LocationReportBusinessServiceProviderImpl.logError(TAG, "坐标流上报流程异常！！！", e);
            LocationReportTrackUtil.reportStatus(2);
        }
    }

    /**
     * A threshold of zero or less turns the check off. With a threshold of 30, current 100000 ms
     * and a fix at 85000 ms, diff is 15 and the fix is kept. A fix at 130000 ms gives diff -30 and
     * returns null. Integer division truncates toward zero, so a fix up to 999 ms in the future
     * gives diff 0 and passes.
     */
    public final LocationModels.Location checkLocationValid(@NonNull LocationModels.Location location) {
        int flag = LocationReportFlavor.getValidityThresholdSeconds();
        if (flag <= 0) {
            return location;
        }

        final long current = System.currentTimeMillis();
        final long locationMillis = location.getTimeMillis();
        final long diff = (current - locationMillis) / 1000;
        if (diff >= 0 && diff < flag) {
            return location;
        } else {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "定位点已过期（当前时间：" + current
                    + ", 定位时间：" + locationMillis
                    + ", diff：" + diff
                    + ", 有效时间阈值：" + flag + "）");
            return null;
        }
    }

    public final DriverOrderMoneyGetReqV2 buildMoneyRequest() {
        final List<LocationInfo> infoList = buildLocationInfoList();
        final String phone = BusinessEnv.getInstance().getPhone();
        final String token = BusinessEnv.getInstance().getToken();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(token) || infoList.isEmpty()) {
            return null;
        }

        return buildRequest(infoList, phone, token);
    }

    /**
     * Walks tracks in load order and skips rows without order data. When orderId is null, it stops
     * at the first row that carries a non-empty trackId. Otherwise it stops at the first row whose
     * trackId differs, so only the leading run of one order is sent. lastTrackId advances even
     * when buildLocationInfo drops the row.
     */
    public final List<LocationInfo> buildLocationInfoList() {
        List<LocationInfo> infoList = new ArrayList<>();
        for (Track track : tracks) {
            if (track.orderData == null) {
                continue;
            }
            // stop at the first track that belongs to another order
            if (orderId == null ? !TextUtils.isEmpty(track.orderData.trackId) : !orderId.equals(track.orderData.trackId)) {
                break;
            } else {
                lastTrackId = track.id;
                LocationInfo info = buildLocationInfo(track);
                if (info != null) {
                    infoList.add(info);
                }
            }
        }
        return infoList;
    }

    /**
     * Rows lacking sensor or location data yield null and are left out of the list. The type field
     * comes from the current location source, not from the track itself.
     */
    public final LocationInfo buildLocationInfo(Track track) {
        if (track.sensorData == null) {
            return null;
        }
        if (track.locationData == null) {
            return null;
        }

        return new LocationInfo.Builder()
                .x(track.locationData.longitude)
                .y(track.locationData.latitude)
                .type(LocationServiceProviderImpl.getLocationTypeFor(CityInfoProvider.getInstance().getLocationSource()))
                .accuracy(track.locationData.accuracy)
                .direction(track.locationData.direction)
                .speed(track.locationData.speed)
                .acceleratedSpeedX(track.sensorData.accelX)
                .acceleratedSpeedY(track.sensorData.accelY)
                .acceleratedSpeedZ(track.sensorData.accelZ)
                .includedAngleYaw(track.sensorData.orientationYaw)
                .includedAngleRoll(track.sensorData.orientationRoll)
                .includedAnglePitch(track.sensorData.orientationPitch)
                .timestamp((int) (track.locationData.timestamp / 1000L))
                .locType(toLocationType(track.locationData.provider))
                .mapExtraPointData(track.mapExtraPointData)
                .build();
    }

    /**
     * A null provider falls through to LOC_OTHER, because each comparison calls equals on the
     * literal.
     */
    public static LocationType toLocationType(final String locationProvider) {
        if ("gps".equals(locationProvider)) {
            return LocationType.LOC_GPS;
        } else if ("tencent_network".equals(locationProvider) || "didi_wifi".equals(locationProvider)) {
            return LocationType.LOC_NET;
        } else {
            return LocationType.LOC_OTHER;
        }
    }

    public final void prepareTracks() {
        // Clears the order fields first so values from an earlier call on this instance cannot
        // leak into this upload.
        resetOrderState();
        if (tracks.isEmpty()) {
            loadOrderState();
        } else {
            parseOrderData();
            hasTracks = true;
        }
    }

    public final void resetOrderState() {
        billing = false;
        orderId = null;
        this.orderStatus = DEFAULT_ORDER_STATUS;
        carpool = false;
        hasTracks = false;
    }

    public final void parseOrderData() {
        // Only the first track decides the order context; a blank trackId leaves the reset
        // defaults in place.
        final Track.OrderData orderData = tracks.get(0).orderData;
        if (orderData == null) {
            return;
        }

        if (!TextUtils.isEmpty(orderData.trackId)) {
            final int orderStatus = orderData.orderStatus;
            // Status 4 is the one case treated as billing here.
            billing = orderStatus == 4;
            orderId = orderData.trackId;
            carpool = orderData.carpool == 1;
            this.orderStatus = orderStatus;
        }
    }


    public final void loadOrderState() {
        OrderState orderState = OrderServiceProvider.getInstance().getOrderService().getCurrentOrderState();
        if (orderState == null) {
            return;
        }

        this.orderStatus = orderState.getStatus();
        // Billing is also true when the order state reports empty.
        this.billing = orderState.isEmpty()
                || (orderState.isRouteValid() && orderState.isBusy());

        carpool = orderState.isLoading();
        // For carpool, the title serves as the order key passed to getPlutusDataForCarpool.
        orderId = carpool
              ? orderState.getTitle()
              : orderState.getOrderId();
    }

    public final void notifyListeners() {
        for (IReportListener listener : LocationReportBusinessService.getInstance().getListeners()) {
            listener.onReport();
        }
    }

    public final DriverOrderMoneyGetReqV2 buildRequest(final List<LocationInfo> infoList,
                                                       final String phone,
                                                       final String token) {
        String plutus = null;
        if (billing) {
            // Billing without an order id yields no request at all, so info.plutus_data becomes
            // null.
            if (TextUtils.isEmpty(orderId)) {
                return null;
            }
            if (carpool) {
                plutus = OrderServiceProvider.getInstance().getOrderService().getPlutusDataForCarpool(orderId);
            } else {
                plutus = OrderServiceProvider.getInstance().getOrderService().getPlutusDataForOrder(orderId);
            }
        }

        return new DriverOrderMoneyGetReqV2.Builder()
                .id(TextUtils.isEmpty(orderId) ? "" : orderId)
                .phone(LocationReportFlavor.shouldReportPhone() ? phone : "")
                .token(token)
                .info(infoList)
                .order_type(carpool ? GulfstreamOrderType.CARPOOL : GulfstreamOrderType.NONCARPOOL)
                .plutus_data(billing && !TextUtils.isEmpty(plutus) ? plutus : "")
                .build();
    }

    public final BigInteger sendCollectInfo(CollectInfo info, final LocationModels.Location location) {
        final BinaryMsg message = CollectLocationMsgGenerator
                .buildMessage(CollectLocationInfoManager.getInstance().getFilterOrderManager(),
                        info, location);

        final MsgType type = MsgType.kMsgTypeCollectSvrNoRspReq;

        // Returns null when the generator builds no message, and onUploadResult then only logs.
        if (message != null) {
            return PushManager.getInstance().sendProtoMessage(type.getValue(), message);
        }

        return null;
    }

    public final void onUploadResult(final BigInteger err) throws ExecutionException, InterruptedException {
        LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流上报" + ((err != null && err.intValue() != 0) ? "成功" : "失败") + "(" + err + "), 订单标识：" + orderId + ", 最新上报的坐标数据库行id：" + lastTrackId + "\n");
        // A null result means nothing was sent, so no rows are deleted and no status is reported.
        if (err == null) {
            return;
        }

        // A zero result reports status 3 if the push channel is connected and status 4 if not; the
        // cached rows are kept.
        if (err.intValue() == 0) {
            if (PushManager.getInstance().isConnected()) {
                LocationReportTrackUtil.reportStatus(3);
            } else {
                LocationReportTrackUtil.reportStatus(4);
            }
        } else {
            // Any non-zero result blocks on deleting every row up to lastTrackId. A count of 0 is
            // logged only when tracks were loaded, because with no tracks there is nothing to
            // delete.
            int ret = TrackManager.removeTracksUpToAsync(lastTrackId).get();
            if (ret == 0 && hasTracks) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流上报成功，但本地缓存删除失败！！ 订单标识：" + orderId);
            }

            LocationReportTrackUtil.reportUploadFailed();
        }
    }
}
