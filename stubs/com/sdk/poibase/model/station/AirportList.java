// Stand-in for the POI SDK's models (not served): the airport list reply.
package com.sdk.poibase.model.station;

import com.sdk.poibase.model.HttpResultBase;

public class AirportList extends HttpResultBase {
}
