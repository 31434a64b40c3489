// Stand-in for the map SDK's camera position (map renderer, not rebuilt).
package com.didi.map.outer.model;

public class CameraPosition {
}
