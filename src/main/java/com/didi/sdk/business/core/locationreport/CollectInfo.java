/*
 * A serializable snapshot of the driver's order and status fields. CollectLocationMsgGenerator
 * copies these fields one by one into the collect request, and mOrder is also the key for the
 * filter report-model lookup.
 */
package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.foundation.protobuf.DriverOrderMoneyGetReqV2;

import java.io.Serializable;

/**
 * The order and status snapshot that CollectLocationInfoManager hands to the upload task; the task
 * adds the order state and fare request of the stored track before sending it.
 */
public class CollectInfo implements Serializable {
    public FilterOrderI mOrder;
    public int gpsSource;
    public int bizStatus;
    public int state;
    public String carLevel;
    public boolean isBilling;
    /**
     * Transient, so Java serialization skips it and a deserialized copy holds null here.
     */
    public transient DriverOrderMoneyGetReqV2 plutus_data;
    public int orderStatus;
    public String trackId;
}
