// Stand-in for the navigation engine's route model type (navigation engine, not rebuilt).
package routing;

public interface RouteModel {
}
