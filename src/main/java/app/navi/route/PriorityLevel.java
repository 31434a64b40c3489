package app.navi.route;

/**
 * Priority of a route search request.
 */
public class PriorityLevel {
}
