/*
 * The argument of shouldFilter is an untyped Object named location, so implementations cast it as
 * they need. getFilterType returns the protobuf DriverOrderFilterType value.
 */
package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/**
 * A filter condition registered with FilterOrderManager: shouldFilter tells whether it holds for an
 * order, getFilterType and getReportModel what is reported when it does.
 */
public interface FilterListener {

    boolean shouldFilter(Object location);

    DriverOrderFilterType getFilterType();

    FilterReportModelI getReportModel();
}
