// Stand-in for the navigation engine's location source (navigation engine, not rebuilt): the engine's way to read and observe fixes.
package provider;

import com.didi.hawiinav.location.sevengrvhr_2;

import location.LocationResult;

public interface LocationSource {
    void setObserver(sevengrvhr_2 observer);

    void removeObserver(sevengrvhr_2 observer);

    double getRadius();

    LocationResult getLocationResult();
}
