// Stand-in for the map SDK's LatLngBounds (not served): the rectangle spanned by two corners.
package com.didi.map.outer.model;

public class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return point != null
                && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude
                && point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Grows to enclose every point and rectangle included. */
    public static class sevengrvhr_2 {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        void add(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }

        /** Includes both corners of the rectangle. */
        public sevengrvhr_2 sevenghhjmhuqj(LatLngBounds bounds) {
            add(bounds.southwest);
            add(bounds.northeast);
            return this;
        }

        /** Builds; fails when nothing was included. */
        public LatLngBounds sevenvcclib() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }

    public static final class Builder extends sevengrvhr_2 {

        public Builder include(LatLng point) {
            add(point);
            return this;
        }

        public LatLngBounds build() {
            return sevenvcclib();
        }
    }
}
