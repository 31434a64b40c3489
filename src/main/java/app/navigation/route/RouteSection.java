/*
 * Public fields stay null until set; getSection returns the section field as is.
 */
package app.navigation.route;

import com.didi.map.outer.model.LatLng;

/**
 * A section of a route; a part of a section names the section that holds it.
 */
public class RouteSection {
    public RouteSection section;
    public LatLng position;

    public RouteSection getSection() {
        return section;
    }
}
