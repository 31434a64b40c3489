// Stand-in for the POI SDK's models (not served): the params of a start point query.
package com.sdk.poibase.model.poi;

public class StartInfoParam {
}
