/*
 * One route way point: a LatLng, an int type, and a leg index that stays -1 until set.
 */
package app.navi.route;

import com.didi.common.map.model.LatLng;

public class WayPoint {

    public LatLng point = null;
    public int pointType = 0;
    public int legIndex = -1;
}
