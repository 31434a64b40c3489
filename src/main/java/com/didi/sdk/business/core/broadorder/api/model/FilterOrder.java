/*
 * Wraps an order's integer status and business id, built directly or copied from an
 * OrderStatusResponse, and answers each status check by comparing the status with a fixed code.
 * Setters change the object in place and return it so calls can be chained.
 */
package com.didi.sdk.business.core.broadorder.api.model;

import order.OrderStatusResponse;

public class FilterOrder implements FilterOrderI {
    public int status;
    public int businessId = 0;

    /**
     * Private, so outside code must always pass a status and a business id.
     */
    private FilterOrder(){}

    public FilterOrder(int status, int businessId) {
        this.status = status;
        this.businessId = businessId;
    }

    /**
     * Copies both values from the response; a null response throws NullPointerException at the
     * getStatus call.
     */
    public static FilterOrderI from(OrderStatusResponse response){
        return new FilterOrder(response.getStatus(), response.getBusinessId());
    }

    @Override
    public int getBusinessId() {
        return businessId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Status 2 counts as waiting, 2011 as timed out, 1 as new, 4 as cancelled and 6 as completed;
     * any other value makes all five checks false.
     */
    @Override
    public boolean isWaiting(){
        return status == 2;
    }

    @Override
    public boolean isTimedOut(){
        return status == 2011;
    }

    @Override
    public boolean isNew(){
        return status == 1;
    }

    @Override
    public FilterOrder setBusinessId(int businessId) {
        this.businessId = businessId;
        return this;
    }

    @Override
    public boolean isCancelled(){
        return status == 4;
    }

    @Override
    public boolean isCompleted(){
        // Compares against FilterReportModel.FilterType.FINISHED, which is 6, so this check
        // follows that report filter code rather than a literal.
        return status == FilterReportModel.FilterType.FINISHED;
    }

    @Override
    public FilterOrder setStatus(int status) {
        // Changing the status here changes every later status check on the same object.
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        return "FilterOrder{" +
                "mStatus=" + status +
                ", mBusinessId=" + businessId +
                '}';
    }
}
