/*
 * Mutable progress record: distance and time start at 0.0 and index at 0.
 */
package navigation;

public class RouteProgress {

    public double distance = 0;
    public double time = 0;
    public int index;
}
