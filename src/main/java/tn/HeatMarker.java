/*
 * Groups the data for one map marker: its View, a bubble View, and three nested plain holders for
 * layer info, text label style and heat area. None has behavior; all fields are public and mutable
 * and start null or zero.
 */
package tn;

import android.view.View;

import com.didi.map.outer.model.LatLng;

public class HeatMarker {

    public static class Info {
        public String layerId;
        public String tag;
        public int priority;
        public int zIndex;
        public LatLng position;
        public String name;
        public String description;
    }

    public static class Label {
        public String text;
        public String colorHex;
        public String backgroundColor;
        public int alignment;
        public String fontFamily;
        public int fontSize;
    }

    public static class Area {
        public String title;
        public String subtitle;
        public int level;
        public LatLng center;
    }

    public View markerView;
    public HeatMarker.Info info;
    public HeatMarker.Label label;
    public HeatMarker.Area heatArea;

    public View bubbleView;
}
