/*
 * Drives periodic location-stream reports as a process-wide singleton. Creating the instance
 * registers a location listener and every FilterListener service found by ServiceRegistry. A
 * TimeCounter ticks every reportInterval ms and calls sendNotifyUpload, which snapshots the order,
 * GPS source, business status, state and business id into a CollectInfo for
 * UploadServiceController. Status updates, start requests and instant-upload requests either
 * restart the timer or keep it. Only one TimeCounter is held, and starting a new one cancels the
 * old one. If location updates stop for more than two minutes, the next update restarts the timer.
 */
package com.didi.sdk.business.core.locationreport;

import android.os.Bundle;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.LocationModels;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.locationreport.upload.UploadServiceController;
import com.didi.sdk.foundation.protobuf.GPSSource;
import com.didi.sdk.tools.utils.TickTimer;

import order.OrderStatus;
import serviceloader.ServiceRegistry;

/**
 * The main operator
 */
public final class CollectLocationInfoManager {

    public static final String LOG_TAG = "CollectLocationInfoManager -> ";
    public static final int DEFAULT_INTERVAL_MS = 3000;
    public static final int STATUS_SERVING = 1 ;
    public static final int STATUS_DEPARTED = 9999; //已出车 前经纬度推送间隔为3秒
    public static final int STATUS_FINISHED = 10000; //已收车
    public static final int MAX_LOCATION_AGE_MS = 2 * 60 * 1000;

    /**
     * Starts at 0, so unless initTimestamps ran first, the first location callback sees a gap of
     * more than two minutes and restarts the timer.
     */
    public long lastLocationTime;

    public TimeCounter timeCounter;
    public int reportInterval = DEFAULT_INTERVAL_MS;
    /**
     * Interval of the last timer started by updateTimer. It is 0 until then, so the first
     * updateTimer call with a positive interval always starts a timer.
     */
    public long lastInterval = 0L;
    /**
     * Static; holds the last non-zero status passed to updateBizStatus, and -1 until one arrives.
     */
    public static int lastStatus = -1;
    public FilterOrderI currentOrder;

    /**
     * Only SingletonHolder calls this, so the instance is created once, when the holder class is
     * first initialised. The field initialisers for filterOrderManager and locationListener run
     * before this body, so both are already non-null here.
     */
    private CollectLocationInfoManager() {
        CityInfoProvider.getInstance().addLocationListener(locationListener);
        registerFilterListeners();
    }



    public static final class SingletonHolder {
        public static final CollectLocationInfoManager INSTANCE = new CollectLocationInfoManager();

        private SingletonHolder() {

        }

        public static CollectLocationInfoManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * @return The singleton instance for storage of this class to prevent unnecessary recreation
     */
    public static final CollectLocationInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Falls back to the network source when no location is known or the location is not from GPS.
     */
    public final int getGpsSource() {
        LocationModels.LocationInfo location = CityInfoProvider.getInstance().getLocation();
        if (location == null || !location.isGpsLocation()) {
            return GPSSource.GPSSourceFromNetwork.getValue();
        } else {
            return GPSSource.GPSSourceFromGPSModel.getValue();
        }
    }

    public final FilterOrderManager filterOrderManager = new FilterOrderManager();

    public final LocationModels.LocationListener locationListener = new LocationModels.LocationCallback() {

        @Override
        public void onLocationChanged(LocationModels.LocationInfo info) {
            long now = System.currentTimeMillis();
            // lastLocationTime holds the time of the previous update; if the gap exceeds two minutes the
            // timer is restarted with the current interval.
            long nms = now - lastLocationTime;
            if(nms > MAX_LOCATION_AGE_MS){
                restartTimer(reportInterval);
            }
            lastLocationTime = now;

        }
    };

    public void initTimestamps() {
        // Only a zero interval is replaced with the default; any other value is kept.
        if (reportInterval == 0) {
            reportInterval = DEFAULT_INTERVAL_MS;
        }
        lastLocationTime = System.currentTimeMillis();

    }

    public final void restartTimer(long interval) {
        startTimer(interval);
    }

    public final void registerFilterListeners() {
        // Listeners are added in the order the registry returns them, and FilterOrderManager
        // consults them in that same order.
        for (FilterListener service : ServiceRegistry.getServices(FilterListener.class)) {
            filterOrderManager.addListener(service);
        }

    }


    public void sendNotifyUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "触发坐标流上报~doSendNotifyUpload");
        Bundle bundle = new Bundle();
        CollectInfo collectInfo = buildCollectInfo();
        bundle.putSerializable("param_collect_info", collectInfo);
        UploadServiceController.notifyUpload("HH_ACTION_UPLOAD_COLLECT_INFO", bundle);
    }

    public void startUpload(){
        //开始上报前重置上报间隔
        reportInterval = DEFAULT_INTERVAL_MS;
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "开始上报坐标流~startUpload，上报间隔：" + reportInterval + "毫秒");
        startTimer(reportInterval);
    }

    public void updateCurrentOrder(FilterOrderI filterOrder) {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "更新坐标流中订单信息：" + filterOrder);
        this.currentOrder = filterOrder;
    }
    /**
     * Being offline overrides any order. When online, a completed or timed-out order gives 3, a
     * waiting order 4 and a cancelled order 5; any other order, or no order, gives 2. The checks
     * run in that order, so an order that is both completed and cancelled gives 3.
     */
    public final int getBizStatus(){
        //不在线时 bizStatus 为1
        if(!OnlineStateBusinessService.getInstance().isOnline()){
            return 1;
        }
        if(currentOrder != null){
            if(currentOrder.isCompleted() || currentOrder.isTimedOut()){
               return 3;
            }else if(currentOrder.isWaiting()){
                return 4;
            }else if(currentOrder.isCancelled()){
                return 5;
            }else {
                return 2;
            }
        }else {
            return 2;
        }
    }

    /**
     * The total duration is Long.MAX_VALUE, so ticks continue at the given interval, and in
     * practice only the next startTimer call's cancel stops them.
     */
    public final void startTimer(long interval) {
        if (timeCounter != null) {
            timeCounter.cancel();
        }
        timeCounter = new TimeCounter(Long.MAX_VALUE, interval);
        timeCounter.start();

    }

    public final int getState(){
    // With no order status, online gives STATUS_DEPARTED and offline gives STATUS_FINISHED. With
    // an order, offline still gives STATUS_FINISHED and online gives STATUS_SERVING.
    if(OrderStatus.getInstance().getOrderState().getOrderStatus() == null){
        //没有订单时，在线为出车，不在线为收车
        return !OnlineStateBusinessService.getInstance().isOnline() ? STATUS_FINISHED : STATUS_DEPARTED;
    }else if(!OnlineStateBusinessService.getInstance().isOnline()){
        return STATUS_FINISHED;
    }else {
        return STATUS_SERVING;
    }
}

    public FilterOrderManager getFilterOrderManager(){
        return filterOrderManager;
    }

    /**
     * Each recognised status sets reportInterval to the same 3000 ms default. STATUS_FINISHED
     * while an order exists, and any unrecognised status, keep the current interval. Zero is not
     * stored in lastStatus but still reaches updateTimer, which restarts the timer only when
     * needed.
     */
    public void updateBizStatus(int bizStatus) {
        if(bizStatus != 0){
            CollectLocationInfoManager.lastStatus = bizStatus;
        }

        if(bizStatus == STATUS_DEPARTED){
            //收到出车状态，初始化上报间隔
            //这里不能直接调用resetFinishServingStatus 会无限循环
            reportInterval = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "根据业务状态（" + bizStatus + ": 出车状态）更新坐标流上报间隔：" + reportInterval + "毫秒");
        }else if(bizStatus == STATUS_FINISHED){
            //有订单不用管
            if(OrderStatus.getInstance().getOrderState().getOrderStatus() == null) {
                reportInterval = DEFAULT_INTERVAL_MS;
                LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "根据业务状态（" + bizStatus + ": 收车状态且未服务）更新坐标流上报间隔：" + reportInterval + "毫秒");
            }
        }else if(bizStatus == STATUS_SERVING) {
            reportInterval = DEFAULT_INTERVAL_MS;
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "根据业务状态（" + bizStatus + ": 服务中）更新坐标流上报间隔：" + reportInterval + "毫秒");
        }

        updateTimer(bizStatus, reportInterval);
    }
    /**
     * Maps online to STATUS_DEPARTED and offline to STATUS_FINISHED, then routes through
     * updateBizStatus, so a timer already running at that interval is left alone.
     */
    public void resetFinishServingStatus(){
        if(OnlineStateBusinessService.getInstance().isOnline()){
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "根据出收车状态（已出车）重置坐标流上报间隔~resetFinishServingStatus");
            updateBizStatus(STATUS_DEPARTED);
        }else {
            LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "根据出收车状态（已收车）重置坐标流上报间隔~resetFinishServingStatus");
            updateBizStatus(STATUS_FINISHED);
        }
    }

    /**
     * Unlike updateTimer, this always cancels and replaces the counter at the current
     * reportInterval, even when it is already running.
     */
    public void instantUpload() {
        LocationReportBusinessServiceProviderImpl.logInfo(LOG_TAG, "触发坐标流立即上报~instantUpload，并重置上报间隔为：" + reportInterval + "毫秒");
        restartTimer(reportInterval);
    }

    public final void updateTimer(int status, long interval) {
        // For example, with lastInterval 3000 and a running 3000 ms counter, nothing happens and
        // the ticks keep their timing. A changed interval, a missing counter or a stopped counter
        // each start a new one.
        if ((lastInterval != interval) || this.timeCounter == null || !this.timeCounter.isRunning()) {
            startTimer(interval);
            lastInterval = interval;
        }
    }

    /**
     * An inner, non-static class, so each tick can call the enclosing manager's sendNotifyUpload.
     */
    public class TimeCounter extends TickTimer {

        public TimeCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // nothing
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendNotifyUpload();
        }
    }

    /**
     * Every field is read fresh at call time. mOrder is null when no order has been set or the
     * order was cleared.
     */
    public final CollectInfo buildCollectInfo() {
        CollectInfo collectInfo = new CollectInfo();
        collectInfo.mOrder = currentOrder;
        collectInfo.gpsSource = getGpsSource();
        collectInfo.bizStatus = getBizStatus();
        collectInfo.state = getState();
        collectInfo.carLevel = BusinessEnv.getInstance().getBusinessId();
        return collectInfo;
    }

}
