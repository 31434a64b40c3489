// Stand-in for the POI SDK's models (not served): guide info of a point.
package com.sdk.poibase.model.guideinfo;

import com.sdk.poibase.model.HttpResultBase;

public class PoiGuideInfo extends HttpResultBase {
}
