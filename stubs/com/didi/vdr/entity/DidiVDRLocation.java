// Stand-in for the VDR engine's location result (native engine, not served): a host Location.
package com.didi.vdr.entity;

import android.location.Location;

public class DidiVDRLocation extends Location {
    public DidiVDRLocation(String provider) {
        super(provider);
    }
}
