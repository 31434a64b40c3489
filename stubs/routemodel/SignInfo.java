// Stand-in for the route model's SignInfo (navigation engine, not rebuilt): route data the engine attaches; this host attaches none.
package routemodel;

public class SignInfo {
}
