// Stand-in for the POI SDK's models (not served): stations near a point.
package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.HttpResultBase;

public class ReverseStationsInfo extends HttpResultBase {
}
