// Stand-in for the POI SDK's models (not served): the params of a parking line query.
package com.sdk.poibase.model.parkline;

public class ParkLineParam {
}
