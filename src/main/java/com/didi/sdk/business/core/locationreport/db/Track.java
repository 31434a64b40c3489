/*
 * Room entity for one row of the track table. Embedded location, sensor and order groups are
 * flattened into columns of the same row, and the protobuf extra data goes through
 * MapDataTypeConverter. The factory methods build each group from the current location, sensor
 * reading and active order.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.foundation.tools.SensorCollector;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import order.OrderInfo;
import ordermanager.OrderManager;

@Entity(tableName = "track")
public final class Track {
    public static final int TYPE_NONE = 0;
    public static final int STATUS_NONE = 0;
    public static final int TYPE_CARPOOL = 1;

    /**
     * A boxed Long left null before insert, so Room generates the id, and ids grow with insertion
     * order.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public Long id;

    @Embedded
    public LocationData locationData;

    @Embedded
    public SensorData sensorData;

    @Embedded
    public OrderData orderData;

    @ColumnInfo(name = "phone")
    public String phone;

    /**
     * Stored as bytes through MapDataTypeConverter; it must be registered with the database for
     * Room to map this field.
     */
    @ColumnInfo(name = "map_extra_point_data")
    public MapTrackExtraPointData mapExtraPointData;

    public static final class LocationData {
        @ColumnInfo(name = "lat")
        public double latitude;

        @ColumnInfo(name = "lng")
        public double longitude;

        @ColumnInfo(name = "accuracy")
        public double accuracy;

        @ColumnInfo(name = "speed")
        public double speed;

        @ColumnInfo(name = "direction")
        public double direction;

        @ColumnInfo(name = "provider")
        public String provider;

        @ColumnInfo(name = "timestamp")
        public long timestamp;

        /**
         * A null location gives a null group, not one filled with zeros.
         */
        public static LocationData fromLocation(DIDILocation location) {
            if (location == null) {
                return null;
            }
            final LocationData result = new LocationData();
            result.latitude = location.getLatitude();
            result.longitude = location.getLongitude();
            result.timestamp = location.getTime();
            result.accuracy = location.getAccuracy();
            result.speed = location.getSpeed();
            result.direction = location.getDirection();
            result.provider = location.getProvider();
            return result;
        }
    }

    public static final class SensorData {
        @ColumnInfo(name = "accelerometer_x")
        public float accelX;

        @ColumnInfo(name = "accelerometer_y")
        public float accelY;

        @ColumnInfo(name = "accelerometer_z")
        public float accelZ;

        @ColumnInfo(name = "orientation_yaw")
        public float orientationYaw;

        @ColumnInfo(name = "orientation_roll")
        public float orientationRoll;

        @ColumnInfo(name = "orientation_pitch")
        public float orientationPitch;

        /**
         * There is no null check, so sensor must be non-null; yaw is taken from the azimuth
         * reading.
         */
        public static SensorData fromSensor(SensorCollector sensor) {
            SensorData result = new SensorData();
            result.accelX = sensor.getAccelX();
            result.accelY = sensor.getAccelY();
            result.accelZ = sensor.getAccelZ();
            result.orientationYaw = sensor.getAzimuth();
            result.orientationRoll = sensor.getRoll();
            result.orientationPitch = sensor.getPitch();
            return result;
        }
    }

    public static final class OrderData {
        @ColumnInfo(name = "order_status")
        public final int orderStatus;

        @ColumnInfo(name = "track_id")
        public String trackId;

        @ColumnInfo(name = "flag_carpool")
        public final int carpool;

        public OrderData(int orderStatus, String trackId, int carpool) {
            this.carpool = carpool;
            this.orderStatus = orderStatus;
            this.trackId = trackId;
        }

        /**
         * Reads the current order from the order manager's session. With no order, it returns
         * status 0, a null track id and carpool 0, matching STATUS_NONE and TYPE_NONE.
         */
        public static OrderData fromCurrentOrder() {
            int status = 0;
            String trackId = null;
            int carpool = 0;
            final OrderInfo order = OrderManager.getInstance().getSession().getCurrentOrder();
            if (order != null) {
                // The track id comes from the title when the order is loading and from the
                // subtitle otherwise.
                trackId = order.isLoading()
                        ? order.getTitle()
                        : order.getSubtitle();
                // Loading gives 1, the same value as TYPE_CARPOOL, and any other state gives 0.
                carpool = order.isLoading() ? 1 : 0;
                status = order.getStatus();
            }
            return new OrderData(status, trackId, carpool);
        }
    }
}
