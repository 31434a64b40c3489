// Stand-in for the POI SDK's models (not served): the user's commute settings.
package com.sdk.poibase.model.commute;

import java.io.Serializable;

public class CommuteInfo implements Serializable {
    public String toWorkTime;
    public String toHomeTime;
    public int isTripMessageTipsOpen;
}
