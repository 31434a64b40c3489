// Stand-in for the map SDK's car icon (map renderer, not rebuilt).
package com.didi.map.outer.model;

public class CarIcon {
}
