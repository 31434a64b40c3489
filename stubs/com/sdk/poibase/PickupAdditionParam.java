// Stand-in for the POI SDK's models (not served): the params of a pick-up addition query.
package com.sdk.poibase;

public class PickupAdditionParam {
}
