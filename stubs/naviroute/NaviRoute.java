// Stand-in for the navigation engine's route record (navigation engine, not rebuilt): passed to the callbacks as a value.
package naviroute;

public class NaviRoute {
}
