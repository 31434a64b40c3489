// Stand-in for the navigation engine's route snapshot (navigation engine, not rebuilt).
package snapshot;

public class RouteSnapshot {
}
