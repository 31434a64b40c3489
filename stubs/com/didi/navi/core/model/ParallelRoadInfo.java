// Stand-in for the navigation engine's parallel road record (navigation engine, not rebuilt): whether a parallel road is near and which side the car is on.
package com.didi.navi.core.model;

public class ParallelRoadInfo {
}
