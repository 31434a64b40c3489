// Stand-in for the security track SDK (not served): a location fix as the trackers read it.
package com.didichuxing.tracklib;

public interface ILocation {
    double getLatitude();

    double getLongitude();

    /** Speed in m/s. */
    float getSpeed();

    float getAccuracy();

    long getTimeStamp();
}
