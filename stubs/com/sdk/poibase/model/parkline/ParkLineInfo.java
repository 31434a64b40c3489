// Stand-in for the POI SDK's models (not served): the parking line of a point.
package com.sdk.poibase.model.parkline;

import com.sdk.poibase.model.HttpResultBase;

public class ParkLineInfo extends HttpResultBase {
}
