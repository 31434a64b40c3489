// Stand-in for the map SDK's list of track coordinates (map renderer, not rebuilt).
package com.didi.map.hawaii.slidingdowngrade.model;

import java.util.ArrayList;

import track.TrackPoint;

public class VectorCoordinateList extends ArrayList<TrackPoint> {
}
