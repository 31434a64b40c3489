// Stand-in for the navigation engine's highway facility record (navigation engine, not rebuilt): a service area, toll gate or exit ahead.
package com.didi.navi.core.model;

public class NavHighwayFacility {
}
