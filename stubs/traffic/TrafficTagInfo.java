// Stand-in for the navigation engine's traffic tag of a route (navigation engine, not rebuilt).
package traffic;

public class TrafficTagInfo {
}
