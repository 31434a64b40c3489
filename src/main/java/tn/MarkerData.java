/*
 * Public mutable fields with no logic; callers fill iconParams and both views, and nothing here
 * checks that any of them is set.
 */
package tn;

import android.view.View;

import com.didi.map.outer.model.LatLng;

/**
 * One common point to mark on the map: where and what it is, and its two icon views.
 */
public class MarkerData {

    public IconParams iconParams;
    public View selectedIcon;
    public View normalIcon;

    /**
     * Position, name, snippet and layer of the marker.
     */
    public static class IconParams {
        public LatLng position;
        public String name;
        public String snippet;
        public int zIndex;
    }
}
