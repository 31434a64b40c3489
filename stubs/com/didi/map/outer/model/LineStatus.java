// Stand-in for the map SDK's route line status (map renderer, not rebuilt): how a route line is drawn.
package com.didi.map.outer.model;

public class LineStatus {
}
