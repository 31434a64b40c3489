/*
 * A plain data holder with public fields; the times are boxed Longs, so each may be null and must
 * be checked before unboxing.
 */
package com.didi.sdk.business.core.home.api.model;

/**
 * A calendar reminder for an order: title and text, start time, duration and remind time in seconds.
 */
public class CalendarNoticeInfo {
    public String title;
    public String description;
    public Long startTime;
    public Long duration;
    public Long remindTime;
    public String orderId;
    public String bizType;
}
