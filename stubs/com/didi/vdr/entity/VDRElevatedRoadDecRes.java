// Stand-in for the VDR engine's elevated-road detection output (native engine, not served).
package com.didi.vdr.entity;

public class VDRElevatedRoadDecRes {
    public int isElevated;
    public float confidence, relativeAltitude;
}
