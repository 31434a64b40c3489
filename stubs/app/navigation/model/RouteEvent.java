// Stand-in for the navigation engine's event record of a route step (navigation engine, not rebuilt).
package app.navigation.model;

public class RouteEvent {
}
