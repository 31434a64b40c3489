// Stand-in for the common map SDK (map renderer host, not served): base of the listeners the map pages register.
package com.didi.sdk.map.common.base;

public interface MapListener {
}
