// Stand-in for the POI SDK's models (not served): the params of a reverse geocode.
package com.sdk.poibase.model.reversegeo;

public class ReverseGeoParam {
}
