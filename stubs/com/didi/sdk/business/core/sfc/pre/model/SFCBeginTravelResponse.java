// Stand-in for the carpool (SFC) backend's response models (backend, not rebuilt): the answer to beginning a carpool trip.
package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

public class SFCBeginTravelResponse extends BaseNetResponse {
}
