// Stand-in for the map adapter's vendor factory (map renderer, not rebuilt): registered per vendor, creates that vendor's map.
package com.didi.common.map;

import android.content.Context;

import delegate.MapDelegate;

public interface MapDelegateFactory {

    MapVendor getVendor();

    MapDelegate createMap(Context context, boolean isGoogleCN);
}
