// Stand-in for the carpool (SFC) backend's response models (backend, not rebuilt): the route dialog of a carpool trip.
package com.didi.sdk.business.core.sfc.pre.model;

import java.io.Serializable;

public class SFCRouteDialogModel implements Serializable {
}
