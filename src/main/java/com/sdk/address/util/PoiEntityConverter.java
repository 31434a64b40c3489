package com.sdk.address.util;

import com.google.gson.Gson;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

import poistore.PoiEntity;

/**
 * Converts server points to store rows (the point as JSON with its city, type, search and user)
 * and back.
 */
public class PoiEntityConverter {

    private static final Gson GSON = new Gson();

    public static List<PoiEntity> toEntityList(List<RpcPoi> pois, Long cityId, String searchId, int addressType, String userId) {
        List<PoiEntity> list = new ArrayList<>();
        if (pois == null) {
            return list;
        }
        for (RpcPoi poi : pois) {
            if (poi == null) {
                continue;
            }
            PoiEntity entity = new PoiEntity();
            entity.cityId = cityId;
            entity.searchId = searchId;
            entity.addressType = addressType;
            entity.userId = userId;
            entity.poiJson = GSON.toJson(poi);
            list.add(entity);
        }
        return list;
    }

    public static List<RpcPoi> toPoiList(List<PoiEntity> entities) {
        List<RpcPoi> list = new ArrayList<>();
        for (PoiEntity entity : entities) {
            list.add(GSON.fromJson(entity.poiJson, RpcPoi.class));
        }
        return list;
    }
}
