// Stand-in for the POI SDK's models (not served): the params of a destination point query.
package com.sdk.poibase.model.endInfor;

public class DestinationPointParam {
}
