/*
 * Holds the one broadcast order now on offer: in memory in currentOrder and, for auto orders only,
 * as Gson JSON under key "order" in storage scoped to the current account id. Every result-posting
 * method first checks with isTheSameOrder that the result names the cached order and returns
 * silently otherwise. It then notifies a snapshot of the registered listeners; several of these
 * methods also ask BroadOrderManager to filter the order. setOrder runs clear (tracking, async
 * removal of the stored copy, cancelling the manager's broad task) before installing the new
 * order. A location-report listener posts a cancel for an expired order, and a login listener
 * reopens storage for the new account.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.OrderStateStore;
import com.didi.sdk.business.api.StorageManager;
import com.didi.sdk.business.api.StorageApi;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 派单缓存器：内存和local
 */
public class BroadOrderCache implements IBroadOrderCache {
    /**
     * Prefix placed before the messages this class writes through log.
     */
    public static final String logTag = "BroadOrderCache -> ";
    /**
     * The storage name ends with BusinessEnv's id, so each account gets its own store; it is
     * replaced by loginStateListener after a login.
     */
    public StorageApi.Storage storage = StorageManager.getInstance()
            .getStorage("hh_broadorder_broadOrderCache" + BusinessEnv.getInstance().getId());
    public static final int invalidValue = -1;
    /**
     * Stays -1 until setDriverFilterType is called.
     */
    public int driverFilterType = invalidValue;
    /**
     * Backed by a ConcurrentHashMap so add and remove from any thread are allowed; each post
     * iterates over an ArrayList copy, so a listener may remove itself during its callback.
     */
    public final Set<IOnBroadOrderResultListener> resultListeners =
            Collections.newSetFromMap(new ConcurrentHashMap<IOnBroadOrderResultListener, Boolean>());
    @NonNull
    public BroadOrderConfig config;
    /**
     * Volatile so that notifyOrderChanged, which reads it without the lock, sees writes made under
     * the synchronized methods.
     */
    public volatile BroadOrder currentOrder = null;

    @SuppressWarnings("FieldCanBeLocal")
    public final IReportListener locationReportListener = new IReportListener() {
        @Override
        public void onReport() {
            // Runs on every location report. An expired order is only reported as cancelled here;
            // it is not cleared from memory or storage.
            BaseBroadOrder broadOrder = getOrder();
            if (broadOrder == null) {
                return;
            }
            if (broadOrder.isExpired()) {
                LogFacade.l().writeTagged(logTag, "Location Report check broadOrder is expired, post canceled");
                // The result carries the cached order's own oid, so the isTheSameOrder check
                // inside always passes and listeners get onCanceledFromApi.
                postResultCanceledFromApi(new BroadOrderStriveResult(broadOrder.getOid()));
            }
        }
    };
    public BroadOrderCache(@NonNull BroadOrderConfig config) {
        this.config = config;
        // Java runs field initializers before the constructor body, so loginStateListener is
        // already set here even though it is declared below.
        LocationReportBusinessService.getInstance().registerListener(locationReportListener);
        BusinessEnv.getInstance().addLoginStateListener(loginStateListener);
    }

    // re-open the order storage for the newly logged-in account
    public final LoginStateListeners.LoginStateListener loginStateListener = new LoginStateListeners.LoginStateListener() {
        @Override
        public void onLoginStateChanged(boolean login) {
            if (login) {
                // Only reacts to a login; after a logout the field keeps pointing at the previous
                // account's storage.
                storage =  StorageManager.getInstance().getStorage("hh_broadorder_broadOrderCache" + BusinessEnv.getInstance().getId());
            }
        }
    };

    @Override
    public synchronized void clear() {
        log(logTag + "clearV2 ");
        // With no cached order, the clear is tracked with a null oid.
        String oid = null;
        BaseBroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            oid = broadOrder.mOid;
        }
        BroadOrderTechOmegaUtil.trackOrderCleared(oid);
        currentOrder = null;
        // Memory is emptied at once, but the stored copy is removed on a background thread.
        clearStoredOrder();
        resetBroadTask();
    }

    public void resetBroadTask() {
        // Cancels the manager's pending broad task, if there is one; otherwise it does nothing.
        if (BroadOrderManager.getInstance().getBroadTask() != null) {
            Schedulers.cancel(BroadOrderManager.getInstance().getBroadTask());
        }
    }

    @Override
    public void postResultStrived(@NonNull final BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(logTag + "postResultOrderStrivedV2");
        // 强退设置缓存池屏蔽该订单
        BroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            // Here the order is filtered before listeners hear of it; postResultCanceledFromApi
            // does the same two steps in the opposite order.
            BroadOrderManager.getInstance().filterOrder(broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onStrived(result);
        }
    }

    /**
     * Same answer as isTheSameOrder, plus a log line with the result.
     */
    public final boolean isResultEnabled(String oid) {
        boolean ret = isTheSameOrder(oid);
        log(logTag + "postResultEnable " + ret);
        return ret;
    }

    public final boolean isTheSameOrder(String oid) {
        BaseBroadOrder cachedBroadOrder = getOrder();
        if(cachedBroadOrder == null) {
            log(logTag + "isTheSameOrder. false (illegal order cache)");
            return false;
        }else if(!cachedBroadOrder.mOid.equals(oid)) {
            log(logTag + "isTheSameOrder. false (oid mismatch)");
            return false;
        }

        log(logTag + "isTheSameOrder true");
        return true;
    }

    @Override
    public void postResultCanceledFromApi(@NonNull final BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(logTag + "postResultOrderCanceledFromApiV2");

        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onCanceledFromApi(result);
        }

        BroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            BroadOrderManager.getInstance().filterOrder(broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
    }

    @Override
    public synchronized void setOrder(@NonNull BroadOrder broadOrder) {
        log(logTag + "setOrderV2 " + broadOrder.mOid);
        // Clearing first drops the previous order's stored copy and broad task. For example,
        // setting order B over order A tracks A as cleared, then B as set.
        clear();
        this.currentOrder = broadOrder;
        // Only orders flagged isAutoBroadOrder are persisted; the in-memory order is set either
        // way.
        saveOrder(broadOrder);

        BroadOrderTechOmegaUtil.trackOrderSet(broadOrder.mOid);
    }

    /**
     * 如果新的订单和内存中的订单id相同时, 更新订单内容
     */
    public synchronized boolean refreshOrder(@NonNull BroadOrder broadOrder) {
        boolean ret = false;
        // Returns false and changes nothing when no order is cached or the oids differ, so
        // refreshing can never swap in a different order.
        if (currentOrder != null && currentOrder.mOid.equals(broadOrder.mOid)) {
            log(logTag + "refreshOrderV2 " + broadOrder.mOid);
            // 这里刷新order时需要保重指派类型和接收时间等字段原有的值
            broadOrder.mPullType = currentOrder.mPullType;
            broadOrder.receiveTime = currentOrder.receiveTime;
            broadOrder.mIsSerial = currentOrder.mIsSerial;
            broadOrder.isRecoveryFromCache = currentOrder.isRecoveryFromCache;
            broadOrder.isAutoBroadOrder = currentOrder.isAutoBroadOrder;
            currentOrder = broadOrder;
            // The merged order replaces the cached one and is saved again under the same
            // isAutoBroadOrder rule.
            saveOrder(broadOrder);
            ret = true;
        }

        return ret;
    }

    @Nullable
    @Override
    public synchronized BroadOrder getOrder() {
        return currentOrder;
    }

    @Override
    public void addListener(@NonNull IOnBroadOrderResultListener listener) {
        // The set ignores duplicates, so adding the same listener twice still gives one callback
        // per post.
        resultListeners.add(listener);
    }

    @Override
    public void removeListener(@NonNull IOnBroadOrderResultListener listener) {
        resultListeners.remove(listener);
    }

    public void postRefuseFailed(BroadOrderRefuseResponse refusePushCancel) {
        if (!isTheSameOrder(refusePushCancel.oid)) return;
        log(logTag + "postResultRefuseFailedV2");
        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onRefuseFailed(refusePushCancel);
        }
    }

    public void postStriveFailed(@NonNull final BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(logTag + "postResultStrivedFailedV2");
        // 强退设置缓存池屏蔽该订单
        BroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            BroadOrderManager.getInstance().filterOrder(broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onStriveFailed(result);
        }
    }

    public void postCanceledFromPush(BroadOrderResultCancelled refusePushCancel) {
        if (!isTheSameOrder(refusePushCancel.mOrderId)) return;
        log(logTag + "postResultOrderCanceledFromPushV2");
        // 强退设置缓存池屏蔽该订单
        BroadOrder broadOrder = getOrder();
        if (broadOrder != null) {
            BroadOrderManager.getInstance().filterOrder(broadOrder,
                    DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onCanceledFromPush(refusePushCancel);
        }
    }

    private static final String localKey = "order";

    public final void saveOrder(final BroadOrder order) {
        // Because of this check, loadOrderFromLocal can only find auto orders that this class
        // saved.
        if (!order.isAutoBroadOrder) {
            log(logTag + "needn't re broad order");
            return;
        }
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The order is serialized when the background task runs, so changes made to the
                // object before then are included.
                storage.putString(localKey, new Gson().toJson(order));
            }
        });
    }

    public final void clearStoredOrder() {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                storage.remove(localKey);
            }
        });
    }

    @Nullable
    public final BroadOrder loadOrderFromLocal() {
        BroadOrder broadOrder = null;
        if (storage.contains(localKey)) {
            try {
                // A missing or unparsable value lands in the catch, for example through a
                // NullPointerException when Gson returns null. In that case null is returned and
                // the stored entry is left in place.
                broadOrder = new Gson().fromJson(storage.getString(localKey, null), BroadOrder.class);
                broadOrder.isRecoveryFromCache = true;
            } catch (Exception e) {
                log(logTag + "loadOrderFromLocal exception: " + e.getLocalizedMessage());
            }
        }
        if (broadOrder == null) {
            return null;
        } else if (broadOrder.isExpired()) {
            log(logTag + "loadOrderFromLocal cancel -> expired");
            clearStoredOrder();
            return null;
        }
        log(logTag + "loadOrderFromLocal -> cached");
        return broadOrder;
    }

    @Override
    public boolean isOrderEmpty() {
        return getOrder() == null;
    }

    /**
     * Same as loadOrderFromLocal; it does not put the order into the cache.
     */
    public BroadOrder restoreOrder() {
        return loadOrderFromLocal();
    }

    public void notifyOrderChanged() {
        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        // The listener snapshot is taken first, but nothing is sent when there is no cached order.
        if (currentOrder == null) return;
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onOrderChanged(currentOrder.mOid);
        }
    }

    @Override
    public void postStriveSucceed(@NonNull final BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) return;
        log(logTag + "postResultStriveSucceedV2");
        // 积累自动抢单成功的时间
        config.markStriveSuccess();
        OrderStateStore.getInstance().markStriveSucceed(result.getOrderID());
        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onStriveSucceed(result);
        }
    }

    public void postRefuseSucceed(BroadOrderRefuseResponse result) {
        if (!isTheSameOrder(result.oid)) return;
        log(logTag + "postResultRefuseSucceedV2");
        final List<IOnBroadOrderResultListener> workingListeners = new ArrayList<>(resultListeners);
        for (IOnBroadOrderResultListener listener : workingListeners) {
            listener.onRefuseSucceed(result);
        }
    }

    public void setDriverFilterType(int driverFilterType) {
        // The pending broad task is cancelled before the new filter type is stored.
        resetBroadTask();
        this.driverFilterType = driverFilterType;
    }

    /**
     * Writes untagged; callers add logTag themselves.
     */
    public static void log(String msg) {
        LogFacade.l().write(msg);
    }
}
