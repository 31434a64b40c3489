/*
 * Service-provider entry point for location reporting. The status, start, reset, pause, order and
 * notify calls first check that the business session is valid, forward to the
 * CollectLocationInfoManager singleton if so, and otherwise do nothing. The class also keeps a
 * concurrent set of report listeners and offers static logging helpers over LogFacade.
 */
package com.didi.sdk.business.core.locationreport;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.business.core.locationreport.db.TrackManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

@ServiceProvider(LocationReportBusinessServiceProvider.class)
public class LocationReportBusinessServiceProviderImpl implements LocationReportBusinessServiceProvider {

    public Set<IReportListener> listeners;

    public LocationReportBusinessServiceProviderImpl() {
        // A set backed by ConcurrentHashMap allows adding and removing from several threads
        // without locking. It ignores duplicate listeners and throws on null.
        listeners = Collections.newSetFromMap(new ConcurrentHashMap<IReportListener, Boolean>());
    }

    @Override
    public void init() {
        TrackManager.init();
    }

    @Override
    public void setBizStatus(int bizStatus) {
        if(BusinessEnv.getInstance().getSession().isValid()) {
            CollectLocationInfoManager.getInstance().updateBizStatus(bizStatus);
        }
    }

    @Override
    public void startReport() {
        if(BusinessEnv.getInstance().getSession().isValid()) {
            CollectLocationInfoManager.getInstance().startUpload();
        }
    }

    @Override
    public void resetFinishServingStatus(){
        if(BusinessEnv.getInstance().getSession().isValid()) {
            CollectLocationInfoManager.getInstance().resetFinishServingStatus();
        }
    }

    @Override
    public void pauseReport() {
        // Forwards to instantUpload, which restarts the report timer at its current interval.
        if(BusinessEnv.getInstance().getSession().isValid()) {
            CollectLocationInfoManager.getInstance().instantUpload();
        }
    }

    @Override
    public void unregisterListener(IReportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setOrderFilter(@Nullable FilterOrderI order) {
        if(BusinessEnv.getInstance().getSession().isValid()) {
            CollectLocationInfoManager.getInstance().updateCurrentOrder(order);
        }
    }

    @Override
    public void registerListener(IReportListener listener) {
        listeners.add(listener);
    }

    @Override
    public List<IReportListener> getListeners() {
        // Returns a copy, so callers can iterate while other threads register or unregister
        // listeners.
        return new ArrayList<>(listeners);
    }

    @Override
    public void sendNotifyUpload(){
        if(BusinessEnv.getInstance().getSession().isValid()) {
            CollectLocationInfoManager.getInstance().sendNotifyUpload();
        }
    }

    @Override
    public void destroy() {
        // Clears only the listener set; the manager's timer and order state are not touched.
        listeners.clear();
    }

    private static final String TAG = "loc-report";


    /**
     * Logs under the fixed "loc-report" tag; the two-argument overload lets callers supply their
     * own tag.
     */
    public static void logInfo(String msg) {
        LogFacade.getLogger().info(TAG, msg);
    }

    public static void logError(String tag, String msg, Throwable e){
        LogFacade.getLogger().error(tag, msg, e);
    }


    public static void logInfo(String tag, String msg){
        LogFacade.getLogger().info(tag, msg);
    }

}
