// Stand-in for the POI SDK's models (not served): extra data of a pick-up point.
package com.sdk.poibase;

import com.sdk.poibase.model.HttpResultBase;

public class PickupAdditionInfo extends HttpResultBase {
}
