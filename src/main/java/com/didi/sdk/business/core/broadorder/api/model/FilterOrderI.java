/*
 * Contract for an order's status checks and setters that return the interface type, so chained
 * calls work on any implementation.
 */
package com.didi.sdk.business.core.broadorder.api.model;

public interface FilterOrderI {

    int getBusinessId();

    int getStatus();

    boolean isWaiting();

    boolean isTimedOut();

    boolean isNew();

    boolean isCancelled();

    boolean isCompleted();

    FilterOrderI setBusinessId(int businessId);

    FilterOrderI setStatus(int status);

}
