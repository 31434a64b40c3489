// Stand-in for the POI SDK's models (not served): data of a destination point.
package com.sdk.poibase.model.endInfor;

import com.sdk.poibase.model.HttpResultBase;

public class DestinationPointInfo extends HttpResultBase {
}
