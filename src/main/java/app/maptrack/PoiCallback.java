/*
 * Callback that receives a POI result with its context and an integer distance.
 */
package app.maptrack;

import android.content.Context;

import com.sdk.poibase.model.RpcPoi;

public interface PoiCallback {
    void onPoiResult(Context cxt, RpcPoi poi, int distance);
}
