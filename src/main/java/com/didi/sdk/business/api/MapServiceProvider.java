/*
 * Holds immutable place values: a Poi with coordinates and name, and a NavInfo that adds the
 * request source and an extra object.
 */
package com.didi.sdk.business.api;

/**
 * The map types of the business API: a place on an order's route and a navigation target.
 */
public interface MapServiceProvider {

    /** A place: its coordinates and name. */
    class Poi {
        private final double latitude;
        private final double longitude;
        private final String name;

        /**
         * All fields are final and set only here, so a Poi never changes after construction.
         */
        public Poi(double latitude, double longitude, String name) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.name = name;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }
    }

    /** A place to navigate to, with the source of the request and its extras. */
    class NavInfo extends Poi {
        /**
         * Both are held exactly as passed; extra may be any type or null, and getExtra returns it
         * unchanged.
         */
        private final int source;
        private final Object extra;

        public NavInfo(double latitude, double longitude, String name, int source, Object extra) {
            super(latitude, longitude, name);
            this.source = source;
            this.extra = extra;
        }

        public int getSource() {
            return source;
        }

        public Object getExtra() {
            return extra;
        }
    }
}
