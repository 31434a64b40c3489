// Stand-in for the map adapter's info click listener (map renderer, not rebuilt).
package com.didi.common.map.model;

public interface OnInfoClickListener {
}
