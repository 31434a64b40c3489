// Stand-in for the route traffic model (navigation engine, not rebuilt): the traffic state of a stretch of route.
package trafficmodel;

public class TrafficStatusItem {
}
