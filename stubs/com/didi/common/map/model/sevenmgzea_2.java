// Stand-in for the map adapter's route element model (map renderer, not rebuilt), under the name the route code uses; only its nested traffic-event type is named, no member is read.
package com.didi.common.map.model;

public class sevenmgzea_2 {

    /** One traffic event on a route. */
    public static class sevenghhjmhuqj_2 {
    }
}
