// Stand-in for the VDR engine's road shape point (native engine, not served).
package com.didi.vdr.entity;

public class GeoPoint {
}
