// Stand-in for the navigation engine's FutureTrafficDescriptor (not rebuilt): the future-traffic toast of a route, its tag and where the tag stands.
package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

public class FutureTrafficDescriptor {
    public String toastInfo;
    public LatLng tagPosition;
    public String tagValue;
}
