/*
 * Route totals that SimpleRoute extends with its identifying strings.
 */
package navigation.data;

public class RouteBase {
    /**
     * 里程
     */
    public long distance;

    /**
     * 时间
     */
    public long duration;

    /**
     * 到达时间
     */
    public long eta;
}
