// Stand-in for the fused-location engine's network location (not served): a host Location
// answered by the network location service.
package com.didi.flp.data_structure;

import android.location.Location;

public class NetLocation extends Location {
    public NetLocation(String provider) {
        super(provider);
    }
}
