// Stand-in for the carpool (SFC) backend's response models (backend, not rebuilt): the answer to changing the route plan of a carpool trip.
package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

public class SFCChangeRouteResponse extends BaseNetResponse {
}
