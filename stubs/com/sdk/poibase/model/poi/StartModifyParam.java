// Stand-in for the POI SDK's models (not served): the params of a start point change.
package com.sdk.poibase.model.poi;

public class StartModifyParam {
}
