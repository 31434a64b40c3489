package app.navi;

import com.didi.map.outer.model.LatLng;

/**
 * The type Route segment.
 */
public class RouteSegment {


    /**
     * The Status.
     */
    public int status = 0;
    /**
     * The Count.
     */
    public int count;
    /**
     * The Start point.
     */
    public LatLng startPoint;
    /**
     * The End point.
     */
    public LatLng endPoint;
    /**
     * The Flag.
     */
    public int flag = 0;
    /**
     * The Start index.
     */
    public int startIndex;
    /**
     * The End index.
     */
    public int endIndex;

}
