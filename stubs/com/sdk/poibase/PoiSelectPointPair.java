// Stand-in for the POI SDK's models (not served): a chosen point (start or end) of a POI selection.
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class PoiSelectPointPair implements Serializable {
    public RpcPoi rpcPoi;

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    /** Whether the point is a bare position filled in by default (no place id, or the default one), not a chosen place. */
    public boolean isDefault() {
        String poiId = rpcPoi != null && rpcPoi.base_info != null ? rpcPoi.base_info.poi_id : null;
        return poiId == null || poiId.isEmpty() || "rgeo_default".equals(poiId);
    }

    public boolean isValid() {
        return rpcPoi != null && rpcPoi.isValid();
    }
}
