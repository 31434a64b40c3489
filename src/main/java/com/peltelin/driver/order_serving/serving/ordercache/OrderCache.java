/*
 * Keeps one process-wide cache of orders keyed by order id, plus a separately held current order.
 * An order counts as valid only when it is non-null with a non-empty mOrderId, and each per-id
 * setter looks the order up and silently does nothing when it is absent or invalid. updateOrder
 * carries local data across server refreshes and keeps currentOrder pointing at the newest object
 * for that id. Status, record, removal and full-replace changes are also passed on to
 * AudioRecordServingCacheManager.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import android.text.TextUtils;

import com.didi.sdk.business.api.LogFacade;
import com.peltelin.driver.app.third.audiorecorder.AudioRecordServingCacheManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.model.RecordInfo;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;
import com.peltelin.driver.util.HtmlTextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class OrderCache {

    /**
     * Keyed by mOrderId; iteration order of a ConcurrentHashMap is unspecified, so "first" in the
     * lookups below means first in whatever order the map yields.
     */
    public final ConcurrentHashMap<String, NOrderInfo> orderMap = new ConcurrentHashMap<>();

    public NOrderInfo currentOrder;
    public final Object lock = new Object();

    /**
     * The JVM initializes this holder class once, on first use, so INSTANCE is created lazily and
     * exactly once without explicit locking.
     */
    public static class SingletonHolder {
        public static final OrderCache INSTANCE = new OrderCache();

        private SingletonHolder() {
        }

        public static OrderCache get() {
            return INSTANCE;
        }
    }

    public static OrderCache getInstance() {
        return SingletonHolder.get();
    }

    private OrderCache() {
    }

    /**
     * Only the first valid entry is examined: if it is not usable the result is null, even when a
     * later entry would be usable.
     */
    public String getFirstOrderId() {
        Collection<NOrderInfo> orderList = orderMap.values();

        // only the first valid order is considered
        for (NOrderInfo orderInfo : orderList) {
            if (isInvalidOrder(orderInfo)) {
                continue;
            }

            //可用订单
            return orderInfo.isUsable() ? orderInfo.mOrderId : null;
        }
        return null;
    }

    /**
     * False when there is no current order or the id is empty; otherwise compares against the
     * current order's serialOid, not its mOrderId.
     */
    public boolean isCurrentSerialOid(String orderId) {
        if (currentOrder != null && !HtmlTextUtils.isEmpty(orderId)) {
            return HtmlTextUtils.isEqual(currentOrder.serialOid, orderId);
        }
        return false;
    }


    public void setSerialOid(String orderId, String serialOid) {
        NOrderInfo orderInfo = getOrder(orderId);
        if (isInvalidOrder(orderInfo)) {
            return;
        }

        orderInfo.serialOid = serialOid;
    }

    public String getSerialOrderId(String orderId) {
        NOrderInfo orderInfo = getOrder(orderId);
        return isInvalidOrder(orderInfo) ? null : orderInfo.serialOid;
    }

    /**
     * Counts only ongoing orders, because getOrdersByTravelId filters with isOngoing.
     */
    public int getOrderCountByTravelId(String travelId) {
        return getOrdersByTravelId(travelId).size();
    }

    public NOrderInfo getCurrentOrder() {
        synchronized (lock) {
            return currentOrder;
        }
    }

    /**
     * 删除订单缓存
     */
    public void removeOrder(String orderId, boolean isFinishedDel) {
        // Removal is followed by a change notification even when no entry existed for the id; the
        // audio record for the order is reset only when the removal is not a finished-order
        // deletion.
        if (HtmlTextUtils.isEmpty(orderId)) {
            return;
        }

        orderMap.remove(orderId);
        ServingUtil.notifyOrderChanged(orderId);

        if (!isFinishedDel) {
            AudioRecordServingCacheManager.INSTANCE.resetRecord(orderId, 0L, false);
        }

    }


    /**
     * 订单是否可用
     */
    public final boolean isValidOrder(NOrderInfo orderInfo) {
        return !isInvalidOrder(orderInfo);
    }

    public void setLateControl(String orderId, OrderLateControl lateControl) {
        NOrderInfo orderInfo = getOrder(orderId);
        if (isInvalidOrder(orderInfo)) {
            return;
        }

        orderInfo.lateControl = lateControl;
    }

    /**
     * Overwrites any entry with the same id as is, without carrying over mLocalOrderData the way
     * updateOrder does.
     */
    public void addOrder(NOrderInfo orderInfo) {
        if (isInvalidOrder(orderInfo)) {
            return;
        }
        orderMap.put(orderInfo.mOrderId, orderInfo);
    }

    /**
     * No null check is needed per entry because ConcurrentHashMap never stores null values.
     */
    public boolean hasServingOrder() {
        if (!hasOrders()) {
            return false;
        }

        Collection<NOrderInfo> orderCache = orderMap.values();
        for (NOrderInfo orderInfo : orderCache) {
            if (orderInfo.isServing()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first valid order whose id differs from the given one, or null when the id is
     * empty or no such order exists.
     */
    public NOrderInfo findOtherOrder(String orderId) {
        if (HtmlTextUtils.isEmpty(orderId)) {
            return null;
        }
        NOrderInfo otherOrder = null;

        Collection<NOrderInfo> orderCache = orderMap.values();
        for (NOrderInfo orderInfo : orderCache) {
            if (isInvalidOrder(orderInfo)) {
                continue;
            }

            if (orderId.equals(orderInfo.getOrderId())) {
                continue;
            }

            otherOrder = orderInfo;

            break;
        }

        return otherOrder;
    }

    public boolean hasSerialOid(String orderId) {
        NOrderInfo orderInfo = getOrder(orderId);
        if (isInvalidOrder(orderInfo)) {
            return false;
        }

        return !HtmlTextUtils.isEmpty(orderInfo.serialOid);
    }

    /**
     * The cache is cleared first, so a null or empty list leaves it empty. Because the map is
     * already empty, updateOrder finds no old entry and local data from the previous cache is not
     * carried over; the whole list, as given, is then synced to the audio record manager.
     */
    public void replaceOrders(ArrayList<NOrderInfo> validCache) {
        clearOrders();

        if (validCache == null || validCache.isEmpty()) {
            return;
        }

        for (NOrderInfo orderInfo : validCache) {

            if (isInvalidOrder(orderInfo)) {
                continue;
            }

            updateOrder(orderInfo);
        }

        AudioRecordServingCacheManager.INSTANCE.syncOrders(validCache);

    }

    /**
     * Joins matching ids with commas and drops the trailing one: orders A and B of travel T give
     * "A,B". Empty travelId or no match gives "". Unlike getOrdersByTravelId, ongoing state is not
     * checked.
     */
    public String getOrderIdsByTravelId(String travelId) {
        StringBuilder orders = new StringBuilder();
        if (HtmlTextUtils.isEmpty(travelId)) {
            return orders.toString();
        }
        Collection<NOrderInfo> all = orderMap.values();
        for (NOrderInfo order : all) {
            if (order != null && order.belongsToTravel(travelId)) {
                orders.append(order.mOrderId).append(",");
            }
        }
        if (orders.length() > 0) {
            orders.deleteCharAt(orders.length() - 1);
        }
        return orders.toString();
    }

    public void setCurrentOrder(NOrderInfo order) {
        synchronized (lock) {
            currentOrder = order;
        }
    }

    /**
     * Stores the record info on the cached order and then hands the updated order to the audio
     * record manager.
     */
    public void setRecordInfo(String orderId, RecordInfo recordInfo) {
        NOrderInfo orderInfo = getOrder(orderId);
        if (isInvalidOrder(orderInfo)) {
            return;
        }
        orderInfo.mRecordInfo = recordInfo;
        AudioRecordServingCacheManager.INSTANCE.updateOrderInfo(orderId, orderInfo);
    }

    /**
     * The new server copy inherits mLocalOrderData from the cached entry with the same id, so
     * locally kept fields such as mPlusData survive a refresh. If the id matches the current
     * order, currentOrder is swapped to the new object so both references stay in step.
     */
    public void updateOrder(NOrderInfo newOrder) {
        if (!isValidOrder(newOrder)) {
            return;
        }

        NOrderInfo oldOrder = orderMap.get(newOrder.mOrderId);

        if (!isInvalidOrder(oldOrder)) {
            newOrder.mLocalOrderData = oldOrder.mLocalOrderData;
        }

        if (currentOrder != null && newOrder.mOrderId.equals(currentOrder.mOrderId)) {

            currentOrder = newOrder;
        }

        orderMap.put(newOrder.mOrderId, newOrder);
    }

    /**
     * Reads through mLocalOrderData, so a valid cached order is expected to have that object set;
     * null is returned when the order is absent or invalid.
     */
    public String getPlusData(String orderId) {
        LogFacade.getLogger().info("\u83b7\u53d6\u8ba1\u8d39plusData\u2014\u2014\u5f00\u59cb");
        NOrderInfo orderInfo = getOrder(orderId);
        if (!isInvalidOrder(orderInfo)) {
            LogFacade.getLogger().info("\u8ba1\u8d39plusData\uff1a" + orderInfo.mLocalOrderData.mPlusData);
            return orderInfo.mLocalOrderData.mPlusData;
        }
        return null;
    }

    public ArrayList<NOrderInfo> getUsableOrders() {
        ArrayList<NOrderInfo> result = new ArrayList<>();
        Collection<NOrderInfo> all = orderMap.values();
        for (NOrderInfo orderInfo : all) {
            if (isInvalidOrder(orderInfo)) {
                continue;
            }

            if (orderInfo.isUsable()) {
                result.add(orderInfo);
            }
        }

        return result;
    }

    public boolean hasOrders() {
        return !orderMap.isEmpty();
    }

    /**
     * Writes into the order's local data, which updateOrder preserves across refreshes; an unknown
     * id is ignored.
     */
    public void setPlusData(String orderId, String plutusData) {
        NOrderInfo orderInfo = getOrder(orderId);
        if (!isInvalidOrder(orderInfo)) {
            orderInfo.mLocalOrderData.mPlusData = plutusData;
        }

    }

    /**
     * Returns only ongoing orders of the travel; an empty travelId yields an empty list rather
     * than null.
     */
    public ArrayList<NOrderInfo> getOrdersByTravelId(String travelId) {
        ArrayList<NOrderInfo> result = new ArrayList<>();
        if (HtmlTextUtils.isEmpty(travelId)) {
            return result;
        }

        Collection<NOrderInfo> all = orderMap.values();
        for (NOrderInfo order : all) {
            if (order != null && order.belongsToTravel(travelId) && order.isOngoing()) {
                result.add(order);
            }
        }
        return result;
    }

    /**
     * The current order is cleared separately because it may be an object that is not in the map,
     * for example one set through setCurrentOrder.
     */
    public void clearGeneralInterceptData() {
        if (currentOrder != null) {
            currentOrder.generalInterceptData = null;
        }

        Collection<NOrderInfo> orders = orderMap.values();

        for (NOrderInfo orderInfo : orders) {
            if (orderInfo != null) {
                orderInfo.generalInterceptData = null;
            }
        }

    }

    /**
     * Null for an empty or null id, so callers can pass it straight to isInvalidOrder.
     */
    public NOrderInfo getOrder(String orderId) {
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }
        return orderMap.get(orderId);
    }

    /**
     * Updates the cached status and then pushes the changed order to the audio record manager.
     */
    public void setStatus(String orderId, int serverState) {
        NOrderInfo orderInfo = getOrder(orderId);
        if (isInvalidOrder(orderInfo)) {
            return;
        }
        orderInfo.mStatus = serverState;

        AudioRecordServingCacheManager.INSTANCE.updateOrderInfo(orderId, orderInfo);

    }

    public NOrderInfo getCurrentUsableOrder() {
        if (currentOrder != null && currentOrder.isUsable()) {
            return currentOrder;
        }

        return null;
    }

    /**
     * Returns an empty string, not null, when no order is cached for the id.
     */
    public String getOrderSummary(String orderId) {
        NOrderInfo order = getOrder(orderId);
        return order != null ? order.getSummary() : "";
    }

    /**
     * 当前行程是否有可用订单
     */
    public boolean hasUsableOrderForTravel(String travelId) {
        if (HtmlTextUtils.isEmpty(travelId)) {
            return false;
        }
        Collection<NOrderInfo> all = orderMap.values();
        for (NOrderInfo order : all) {
            if (order != null && order.belongsToTravel(travelId) && order.isUsable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The single validity rule used by every lookup and setter in this class.
     */
    public final boolean isInvalidOrder(NOrderInfo orderInfo) {
        return orderInfo == null || HtmlTextUtils.isEmpty(orderInfo.mOrderId);
    }

    public void clearOrders() {
        orderMap.clear();

    }

}
