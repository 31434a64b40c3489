/*
 * Service contract for location reporting: lifecycle (init, start, pause, destroy), a business
 * status flag, upload notification, an optional order filter and report listeners. It is marked
 * with ServiceApi so an implementation can be looked up through the service registry.
 */
package com.didi.sdk.business.core.locationreport.api;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import annotation.ServiceApi;

@ServiceApi
public interface LocationReportBusinessServiceProvider {
    /**
     * 初始化
     */
    void init();

    /**
     * The status is expected to be one of the BizStatus constants: running 1, failed 9999, stopped
     * 10000.
     */
    void setBizStatus(@BizStatus int status);

    void startReport();

    void resetFinishServingStatus();

    void pauseReport();

    void sendNotifyUpload();


    void registerListener(IReportListener reportListener);

    /**
     * A null order is allowed by the annotation.
     */
    void setOrderFilter(@Nullable FilterOrderI order);

    void unregisterListener(IReportListener reportListener);

    List<IReportListener> getListeners();


    /**
     * 相关资源释放
     */
    void destroy();

    /**
     * CLASS retention keeps the annotation in class files but not at runtime, so it marks allowed
     * values and does no checking while running.
     */
    @Retention(RetentionPolicy.CLASS)
    @interface BizStatus {
        int STATUS_RUNNING = 1;

        int STATUS_FAILED = 9999;

        int STATUS_STOPPED = 10000;
    }
}
