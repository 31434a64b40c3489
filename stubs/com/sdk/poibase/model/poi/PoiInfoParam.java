// Stand-in for the POI SDK's models (not served): the params of a POI info or stations query.
package com.sdk.poibase.model.poi;

public class PoiInfoParam {
}
