// Stand-in for the navigation engine's route progress (not rebuilt): the car's place on a route.
package routeprogress;

public class RouteProgress {
    /** Index of the route shape point last passed; negative when unknown. */
    public int index;
    /** Metres past that shape point. */
    public double shapeOffset;

    public RouteProgress(int index, double shapeOffset) {
        this.index = index;
        this.shapeOffset = shapeOffset;
    }
}
