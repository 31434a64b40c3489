/*
 * Process-wide store of the driver's latest location and recent location history, fed through
 * updateCurrentLocation. Each new location replaces the current one, is broadcast in-app and is
 * passed to the scene and tracking helpers. When it differs from the previous one, it is also
 * added to a 20-entry history and forwarded to the geo address manager, the monitor manager and
 * the location cache. Reverse-geocode results go to a lazily created GeoAddressManager, or are
 * held locally until one exists. Order start and end points are kept and pushed to the cache when
 * the order reaches certain states, gated by the cache toggle.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDISceneHelper;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.OmegaUtils;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.geo.GeoAddressManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.monitor.LocMonitorManager;
import com.peltelin.driver.util.PrivacyHookUtil;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 缓存司机当前位置
 */
public class LocationStorage {

    /**
     * Action
     */
    public static final String ACTION_UPDATE_CURRENT_LOCATION = "com.didichuxing.bigdata.dp.locsdk.LocationStorage.ACTION_UPDATE_CURRENT_LOCATION";
    public static final String EXTRA_DATA_LOCATION = "com.didichuxing.bigdata.dp.locsdk.LocationStorage.INTENT_EXTRA_DATA_LOCATION";

    /**
     * volatile so readers on other threads see the latest reference; getCurrentLocation may mark
     * the object invalid in place.
     */
    public volatile DIDILocation currentLocation = null;
    public final int recentSize = 20;
    /**
     * Oldest entry first; its capacity equals recentSize, so updateCurrentLocation drops the head
     * before offering when full.
     */
    public Queue<DIDILocation> recentLocations = new ArrayBlockingQueue<DIDILocation>(recentSize);
    public LocationManager locationManager;
    /**
     * Fallback reverse-geocode result, used only while no GeoAddressManager exists; it seeds the
     * manager when one is created.
     */
    public volatile ReverseGeoResult reverseGeoResult = null;
    public Context context;
    public GeoAddressManager geoAddressManager;
    public LocMonitorManager monitorManager;
    /**
     * Read from the geo toggle at construction; when null, no GeoAddressManager is ever created
     * and the fallback field is used.
     */
    public int[] geoTypes;
    /**
     * 单例内部类
     */
    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialised, which the JVM does once, on the
         * first getInstance call.
         */
        public static LocationStorage instance = new LocationStorage();

        private SingletonHolder() {
        }
    }

    public static LocationStorage getInstance() {
        return SingletonHolder.instance;
    }

    private LocationStorage() {
        // Starting context; initContext later replaces it with the application context.
        this.context = DIDILocationManagerImpl.getAppContext();
        geoTypes = ApolloProxy.getGeoToggle().getGeoTypes();
    }

    /**
     * Must run before updateCurrentLocation, which calls monitorManager without a null check.
     */
    public void initContext(@NonNull Context context) {
        this.context = context.getApplicationContext();
        monitorManager = new LocMonitorManager(this.context);
    }

    public static class OrderPoi {
        public String orderId = null;
        public RpcPoiBaseInfo start = null;
        public RpcPoiBaseInfo end = null;
    }

    /**
     * 司机与乘客的订单起终点
     */
    public OrderPoi orderPoi = null;

    /**
     * Tries to create the manager first so the result lands there; the result is kept in the field
     * only when no geo types are configured.
     */
    public void updateReverseGeoResult(@NonNull ReverseGeoResult reverseGeoResult,@NonNull String source) {
        initGeoAddressManager();
        if (geoAddressManager != null) {
            geoAddressManager.updateReverseGeoResult(reverseGeoResult, source);
        } else {
            this.reverseGeoResult = reverseGeoResult;
        }
    }

    /**
     * Returns the newest cnt entries, oldest to newest, as a view over a fresh copy, so changing
     * the list does not touch the queue. Example: with 20 stored and cnt 5, startIndex is 15 and
     * entries 15 to 19 are returned; cnt 30 returns all 20.
     */
    public List<DIDILocation> getRecentLocations(int cnt) {
        List<DIDILocation> recentLocs = new ArrayList<DIDILocation>(Arrays.asList(recentLocations.toArray(new DIDILocation[]{})));
        logRecentLocations(recentLocs);
        int size = recentLocs.size();
        if (size > 0) {
            int startIndex = size - (cnt >= size ? size : cnt);
            return recentLocs.subList(startIndex, size);
        } else {
            return recentLocs;
        }
    }

    public DIDILocation getCurrentLocation() {
        // Returns null whenever the locating strategy disallows location, even if a location is
        // cached.
        if (!com.didichuxing.bigdata.dp.locsdk.Utils.canLocateByStrategy(context)) {
            return null;
        }
        // 当前定位点超过30秒则标记为无效
        if (currentLocation != null) {
            long locTime = currentLocation.getTime();
            long now = System.currentTimeMillis();
            // A fix older than 30000 ms marks the shared object invalid in place; it is still
            // returned, and nothing here clears the flag again.
            if ((now - locTime) > (30 * 1000)) {
                currentLocation.setValid(false);
            }
        }
        return currentLocation;
    }

    public final void broadcastLocation(DIDILocation location) {
        Intent intent = new Intent(ACTION_UPDATE_CURRENT_LOCATION);
        intent.putExtra(EXTRA_DATA_LOCATION, location);
        // Sent through LocalBroadcastManager, so only receivers in this process registered for
        // ACTION_UPDATE_CURRENT_LOCATION get it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent); // 更新当前位置 （发送应用内广播）
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation(@NonNull String provider) {
        if (!com.didichuxing.bigdata.dp.locsdk.Utils.canLocateByStrategy(context)) {
            return null;
        }
        if (TextUtils.isEmpty(provider)) {
            return null;
        }
        // The LocationManager is fetched once and reused on later calls.
        if (locationManager == null) {
            locationManager = (LocationManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.LOCATION_SERVICE);
        }
        return locationManager.getLastKnownLocation(provider);
    }

    /**
     * Broadcast, scene update and tracking run on every call, including repeats of the previous
     * point.
     */
    public void updateCurrentLocation(@NonNull DIDILocation didiLocation, String source) {
        DIDILocation lastLocation = currentLocation;
        currentLocation = didiLocation;

        broadcastLocation(currentLocation); // 更新当前位置 （发送应用内广播）
        // The scene is updated with the new location.
        DIDISceneHelper.updateScene(currentLocation); // 更新场景
        OmegaUtils.trackLocationUpdate(lastLocation, currentLocation, source);
        // A repeat has the same longitude, latitude and accuracy under Double/Float.compare, plus
        // the same provider reference. Repeats stop here, so they are not added to history or
        // passed downstream.
        if ((lastLocation != null) && (Double.compare(lastLocation.getLongitude(), didiLocation.getLongitude()) == 0)
                && (Double.compare(lastLocation.getLatitude(), didiLocation.getLatitude()) == 0) &&
                (Float.compare(lastLocation.getAccuracy(), didiLocation.getAccuracy()) == 0) && lastLocation.getProvider() == didiLocation.getProvider()) {
            return;
        }
        if (recentLocations == null) {
            recentLocations = new ArrayBlockingQueue<DIDILocation>(recentSize);
        }
        // Removing the head first keeps the full bounded queue from rejecting the offer.
        if (recentLocations.size() == recentSize) {
            recentLocations.remove();
        }
        recentLocations.offer(didiLocation);
        LogHelper.log("updateCurrentLocation => " + String.valueOf(didiLocation.getLongitude()) + "," + String.valueOf(didiLocation.getLatitude()) + "," + String.valueOf(didiLocation.getProvider())); // debug日志
        //接口调用
        if (geoAddressManager != null) {
            geoAddressManager.onLocationUpdate(didiLocation);
        }
        // Relies on initContext having created monitorManager.
        monitorManager.onLocationUpdate(didiLocation);
        // 增加缓存
        LocCacheManager.getInstance().addLocation(didiLocation);
    }

    public void updateWifiLoc(DIDILocation didiLocation) {

        // Wi-Fi locations reach the cache only while the cache toggle is open.
        if (!ApolloProxy.getLocCacheToggle().isOpen) {
            LogHelper.log("updateWifiLoc fail: isOpen = false didiLocation:" + didiLocation.toString());
            return;
        }
        LogHelper.log("updateWifiLoc success: didiLocation:" + didiLocation.toString());
        LocCacheManager.getInstance().updateWifiLoc(didiLocation);
    }

    /**
     * Creates the manager at most once, and only when geo types are configured, then hands it any
     * result stored before it existed.
     */
    public final void initGeoAddressManager() {
        if (geoAddressManager == null) {
            if (geoTypes != null) {
                geoAddressManager = new GeoAddressManager(DIDILocationManagerImpl.getAppContext(),geoTypes);
                if (reverseGeoResult != null) {
                    geoAddressManager.updateReverseGeoResult(reverseGeoResult, "LocationStorage-init");
                }
            }
        }
    }

    public final void logRecentLocations(List<DIDILocation> locations) {
        StringBuilder infoSb = new StringBuilder();
        for (DIDILocation didiLocation : locations) {
            infoSb.append(didiLocation.getLongitude()).append(",");
            infoSb.append(didiLocation.getLatitude()).append(",");
            infoSb.append(didiLocation.getSpeed()).append(",");
            infoSb.append(didiLocation.getProvider()).append(",");
            infoSb.append(didiLocation.getTime()).append(";");
        }
        LogHelper.log("getRecentLocations => " + String.valueOf(infoSb));
    }

    /**
     *  司机与乘客的订单起终点
     * @param start 订单开始点
     * @param end 订单结束点
     */
    public void setOrderStartEnd(String orderId, RpcPoiBaseInfo start, RpcPoiBaseInfo end, List<RpcPoiBaseInfo> pois) {
        // Stores clones of start and end, so later edits by the caller do not change the stored
        // points; an existing OrderPoi is reused and overwritten.
        if (!ApolloProxy.getLocCacheToggle().isOpen) {
            LogHelper.log("setOrderStartEnd fail: isOpen = false orderId:" + orderId);
            return;
        }
        if (TextUtils.isEmpty(orderId)){
            LogHelper.log("setOrderStartEnd fail: orderId isEmpty");
            return;
        }

        if ((start == null) || (end == null)) {
            LogHelper.log("setOrderStartEnd fail: start == null || end == null");
            return;
        }
        if (orderPoi == null) {
            orderPoi = new OrderPoi();
        }
        orderPoi.orderId = orderId;
        orderPoi.start = start.clone();
        orderPoi.end = end.clone();

        LogHelper.log("setOrderStartEnd success: start:"+orderPoi.start.toString()+" end:"+orderPoi.end.toString());
    }

    /**
     *  司机与乘客的订单状态
     * @param orderId 订单Id
     */
    public void updateOrderState(String orderId,int orderState) {
        if (!ApolloProxy.getLocCacheToggle().isOpen) {
            LogHelper.log("updateOrderState fail: isOpen = false orderId:" + orderId+" orderState:"+orderState);
            return;
        }
        if (TextUtils.isEmpty(orderId)){
            LogHelper.log("updateOrderState fail: orderId isEmpty");
            return;
        }
        if (orderPoi == null) {
            LogHelper.log("updateOrderState fail: mOrderPoi == null  orderId:" + orderId+" orderState:"+orderState);
            return;
        }
        // orderPoi.orderId is non-null here, because setOrderStartEnd sets it to a non-empty id
        // right after creating orderPoi.
        if(orderPoi.orderId.equals(orderId)){
            // Only states 3, 4 and 5 push the stored start and end to the cache; other states just
            // log.
            if((orderState==3) || (orderState==4) || (orderState==5)){
                LocCacheManager.getInstance().updateOrderPoiLocation(orderPoi.start, orderPoi.end);
                LogHelper.log("updateOrderPoiLocation success start:"+orderPoi.start.toString()+" end:"+orderPoi.end.toString());
            }else {
                LogHelper.log("updateOrderPoiLocation fail orderId:"+orderId+" orderState:"+orderState);
            }
        }else {
            LogHelper.log("updateOrderState fail: orderId!=mOrderPoi.orderId");
        }
    }


    @Nullable
    public ReverseGeoResult getReverseGeoResult() {
        // Same strategy gate as getCurrentLocation; prefers the manager's result and falls back to
        // the stored field.
        if (!com.didichuxing.bigdata.dp.locsdk.Utils.canLocateByStrategy(context)) {
            return null;
        }
        initGeoAddressManager();
        if (geoAddressManager != null) {
            return geoAddressManager.getReverseGeoResult();
        }
        return reverseGeoResult;
    }

}
