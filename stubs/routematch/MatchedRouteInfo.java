// Stand-in for the navigation engine's matched route record (navigation engine, not rebuilt).
package routematch;

public class MatchedRouteInfo {
}
