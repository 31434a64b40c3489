// Stand-in for the POI SDK's models (not served): extra data of a point of interest.
package com.sdk.poibase.model;

import com.sdk.poibase.model.startpoint.StartBottomCardInfo;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.io.Serializable;

public class RpcPoiExtendInfo implements Serializable {
    public StartBubbleInfo dropOffBubbleInfo;
    public StartBottomCardInfo dropOffCardInfo;
    public int enableEnterConfirmDropOffPage;
}
