// Stand-in for the navigation engine's passenger route request (navigation engine, not rebuilt): passed through as a value.
package com.didi.navi.outer.json;

public class PassengerRouteRequest {
}
