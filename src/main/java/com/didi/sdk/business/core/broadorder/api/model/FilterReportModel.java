/*
 * Holds a filter report's status, counters, event type and business id, with most fields boxed as
 * Integer so null can mean not set. New instances come only from create(), which resets a fresh
 * object, and resetModel() clears an existing one for reuse. Setters mutate and return the same
 * object for chaining.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilterReportModel implements FilterReportModelI {

    /**
     * SOURCE retention means this annotation only guides compile-time and IDE checks on int
     * values; nothing of it exists at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        int ALL = 0;
        int NEW = 1;
        int PENDING = 2;
        int ASSIGNED = 3;
        int CANCELLED = 4;
        int EXPIRED = 5;
        int FINISHED = 6;
        int REJECTED = 7;
        int TIMEOUT = 8;

        int OTHER = 9;
    }

    /**
     * The initializer value 3 never survives create(), because reset() sets the status to 2
     * straight after construction.
     */
    public Integer reportStatus = 3;
    public Integer orderCount;
    public Integer exposureCount;
    public Integer clickCount;
    public Integer eventType;
    /**
     * Primitive int, so it starts at 0 and can never be null, unlike the counters above.
     */
    public int businessId = 0;


    private FilterReportModel(){}

    /**
     * Delegates to the model's own reset(), so it works for any implementation and returns that
     * same instance, not a copy.
     */
    public static FilterReportModelI resetModel(FilterReportModelI model){
        return model.reset();
    }

    public static FilterReportModelI create(){
        return new FilterReportModel().reset();
    }

    @Override
    public FilterReportModelI reset() {
        reportStatus = 2;
        clickCount = null;
        orderCount = null;
        exposureCount = null;
        eventType = null;
        businessId = 0;
        return this;
    }

    @Override
    public FilterReportModelI setExposureCount(int value) {
        exposureCount = value;
        return this;
    }

    @Override
    public FilterReportModelI setClickCount(int value) {
        clickCount = value;
        return this;
    }

    @Override
    public Integer getReportStatus() {
        return reportStatus;
    }

    @Override
    public FilterReportModelI setBusinessId(int value) {
        businessId = value;
        return this;
    }

    @Override
    public FilterReportModelI setOrderCount(int value) {
        orderCount = value;
        return this;
    }

    @Override
    public Integer getOrderCount() {
        return orderCount;
    }

    @Override
    public Integer getExposureCount() {
        return exposureCount;
    }

    /**
     * Autoboxes the primitive field, so this getter never returns null, unlike the other counter
     * getters.
     */
    @Override
    public Integer getBusinessId() {
        return businessId;
    }

    @Override
    public FilterReportModelI setReportStatus(int value) {
        reportStatus = value;
        return this;
    }

    @Override
    public FilterReportModelI setEventType(int value) {
        eventType = value;
        return this;
    }

    @Override
    public Integer getClickCount() {
        return clickCount;
    }
}
