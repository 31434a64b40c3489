/*
 * Forwards every call from the provider interface to an implementation looked up once from
 * ServiceRegistry when the shared instance is built. Each method checks that implementation for
 * null first, so with nothing registered the calls do nothing and getListeners returns null.
 * Callers reach it only through getInstance.
 */
package com.didi.sdk.business.core.locationreport.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.util.List;

import registry.ServiceRegistry;

/**
 * 流水上报业务服务：将调用转发给已注册的实现（若存在）
 */
public final class LocationReportBusinessService implements LocationReportBusinessServiceProvider {
    public final LocationReportBusinessServiceProvider provider;

    private LocationReportBusinessService() {
        // The lookup runs once, in the constructor, and the field is final, so this instance keeps
        // whatever provider it received here for its whole life.
        provider = ServiceRegistry.getService(LocationReportBusinessServiceProvider.class).get();
    }

    public static LocationReportBusinessService getInstance() {
        // The instance is created when the nested Singleton class is first initialized, which the
        // JVM does once, so it is built lazily on the first call here.
        return Singleton.instance;
    }

    @Override
    public void init() {
        if (provider != null) {
            provider.init();
        }
    }

    @Override
    public void setBizStatus(int status) {
        if (provider != null) {
            provider.setBizStatus(status);
        }
    }

    @Override
    public void startReport() {
        if (provider != null) {
            provider.startReport();
        }
    }

    @Override
    public void resetFinishServingStatus() {
        if (provider != null) {
            provider.resetFinishServingStatus();
        }
    }

    @Override
    public void pauseReport() {
        if (provider != null) {
            provider.pauseReport();
        }
    }

    @Override
    public void sendNotifyUpload() {
        if (provider != null) {
            provider.sendNotifyUpload();
        }
    }

    @Override
    public void registerListener(IReportListener reportListener) {
        if (provider != null) {
            provider.registerListener(reportListener);
        }
    }

    @Override
    public void setOrderFilter(FilterOrderI order) {
        if (provider != null) {
            provider.setOrderFilter(order);
        }
    }

    @Override
    public void unregisterListener(IReportListener reportListener) {
        if (provider != null) {
            provider.unregisterListener(reportListener);
        }
    }

    @Override
    public List<IReportListener> getListeners() {
        // Returns null rather than an empty list when no provider is present, so callers must
        // check for null before iterating.
        return provider != null
                ? provider.getListeners()
                : null;
    }

    @Override
    public void destroy() {
        if (provider != null) {
            provider.destroy();
        }
    }

    /**
     * Holder class whose static initializer builds the single instance; its private constructor
     * keeps it from being created.
     */
    public static final class Singleton {
        public static final LocationReportBusinessService instance = new LocationReportBusinessService();

        private Singleton() {

        }
    }
}
