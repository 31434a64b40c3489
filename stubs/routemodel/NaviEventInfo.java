// Stand-in for the navigation engine's data-ready record (navigation engine, not rebuilt): passed to the callbacks as a value.
package routemodel;

public class NaviEventInfo {
}
