// Stand-in for the POI SDK's models (not served): reverse geocode reply.
package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;

public class ReverseGeoResult extends HttpResultBase {
}
