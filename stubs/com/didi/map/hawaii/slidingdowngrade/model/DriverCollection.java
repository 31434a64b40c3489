// Stand-in for the map SDK's list of drawn track lines (map renderer, not rebuilt).
package com.didi.map.hawaii.slidingdowngrade.model;

import java.util.ArrayList;

import track.TrackLine;

public class DriverCollection extends ArrayList<TrackLine> {
}
