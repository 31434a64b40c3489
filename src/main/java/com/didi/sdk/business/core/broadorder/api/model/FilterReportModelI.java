/*
 * Declares event codes and the getter and chainable setter contract a filter report model must
 * meet.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface FilterReportModelI {
    int EVENT_BUSINESS_ID = 0;
    int EVENT_SHOW = 1;
    int EVENT_ORDER_CLICK = 2;
    int EVENT_START = 4;
    int EVENT_REPORT = 5;
    int EVENT_END = 6;
    /**
     * EVENT_DEFAULT aliases EVENT_SHOW (1), and EVENT_ORDER shares 2 with EVENT_ORDER_CLICK, so
     * these codes cannot be told apart by value.
     */
    int EVENT_DEFAULT = EVENT_SHOW;
    int EVENT_ORDER = 2;

    /**
     * These four codes run from 1001 to 1004, apart from the single-digit codes.
     */
    int EVENT_EXPOSURE = 1001;
    int EVENT_CLICK = 3;
    int EVENT_HIDE = 1002;
    int EVENT_TIMEOUT = 1003;
    int EVENT_FINISH = 1004;


    /**
     * Marks the returned value as a FilterType code; with source retention nothing is checked at
     * runtime.
     */
    @FilterReportModel.FilterType
    Integer getReportStatus();

    Integer getOrderCount();

    Integer getExposureCount();

    Integer getClickCount();

    Integer getBusinessId();

    FilterReportModelI setReportStatus(int value);

    FilterReportModelI setExposureCount(int value);

    FilterReportModelI setOrderCount(int value);

    FilterReportModelI setBusinessId(int value);

    FilterReportModelI setClickCount(int value);

    FilterReportModelI setEventType(int value);

    FilterReportModelI reset();
}
