package app.navigation.route;

/**
 * A section of a route; a part of a section names the section that holds it.
 */
public class RouteSection {
    public RouteSection section;

    public RouteSection getSection() {
        return section;
    }
}
