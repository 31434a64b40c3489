// Stand-in for the navigation engine's lane record of a route step (navigation engine, not rebuilt).
package app.navigation.model;

public class LaneItem {
}
