/*
 * Room converter that stores the extra point protobuf as a byte column and reads it back with
 * Wire.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.TypeConverter;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Wire;

/**
 * TypeConverter：解决数据库存储额外流水数据
 */
public final class MapDataTypeConverter {
    private MapDataTypeConverter() {

    }

    @TypeConverter
    public static byte[] toBytes(MapTrackExtraPointData mapData) {
        // A null message is written as an empty array, not a null column.
        return mapData == null
                ? new byte[0]
                : mapData.toByteArray();
    }

    @TypeConverter
    public static MapTrackExtraPointData fromBytes(byte[] mapDataBytes) {
        // Null or empty bytes map to null, so a null message survives a round trip: null, then an
        // empty array, then null.
        if (mapDataBytes == null || mapDataBytes.length == 0) {
            return null;
        }
        Wire wire = new Wire();
        MapTrackExtraPointData result = null;
        try {
            // Any parse failure is swallowed and null is returned, so a corrupt row reads back
            // with no extra data instead of failing the query.
            result = wire.parseFrom(mapDataBytes, MapTrackExtraPointData.class);
        } catch (Exception e) {
            // Ignored
        }
        return result;
    }
}
