// Stand-in for the navigation engine's note on a route event (navigation engine, not rebuilt).
package c3;

public class RouteEventNote {
}
