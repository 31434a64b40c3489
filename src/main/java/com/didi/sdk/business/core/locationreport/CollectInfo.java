package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;

import java.io.Serializable;

/**
 * The order and status snapshot that CollectLocationInfoManager hands to the upload task.
 */
public class CollectInfo implements Serializable {
    public FilterOrderI mOrder;
    public int gpsSource;
    public int bizStatus;
    public int state;
    public String carLevel;
}
