// Stand-in for the POI SDK's models (not served): the params of an airport list query.
package com.sdk.poibase.model.station;

public class AirportParam {
}
