// Stand-in for the map adapter's bounds (map renderer, not rebuilt): the south-west and north-east corners of a set of points.
package com.didi.common.map.model;

public class Bounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public Bounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public Bounds build() {
            return new Bounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
