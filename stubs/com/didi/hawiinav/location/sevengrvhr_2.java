// Stand-in for the navigation engine's location observer (navigation engine, not rebuilt).
package com.didi.hawiinav.location;

import location.LocationResult;

public interface sevengrvhr_2 {
    void sevengrvhr(LocationResult location);
}
