// Stand-in for the navigation engine's route segment at a position (navigation engine, not rebuilt).
package segment;

public class RouteSegment {
}
