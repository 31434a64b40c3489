package app.navi.route;

/**
 * Kind of route plan a route search asks for.
 */
public class PlanType {
}
