// Stand-in for the map SDK's destination area (map renderer, not rebuilt).
package com.didi.map.outer.model;

public class DestAoi {
}
