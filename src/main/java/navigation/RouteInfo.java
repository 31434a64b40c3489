/*
 * A plain holder of two public ints, sourceType and sceneType. Both are 0 until set, and nothing
 * checks their values.
 */
package navigation;

/**
 * A route offered during navigation: where it comes from and which scene (faster, avoid jam,
 * charge, avoid event) it serves.
 */
public class RouteInfo {

    public int sourceType;
    public int sceneType;
}
