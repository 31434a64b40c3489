/*
 * Keeps location points on disk until they are uploaded: insertTrack flattens a Track's location,
 * sensor and order groups into one row, and read rebuilds them. queryUnreported hands a batch for
 * one phone to the uploader, which then drops the sent rows with deleteUpTo. One process-wide
 * instance, built on the app context, owns the database file.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.business.api.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The track cache: one row per saved location point in the "track" table, with the columns that
 * Track names. Ids grow with each insert, so deleting up to an id drops the oldest rows.
 */
public final class DriverDatabase extends SQLiteOpenHelper {
    public static final String NAME = "driver_track.db";
    public static final String TABLE = "track";

    /**
     * Volatile so the double-checked lock in getInstance never hands a half-built helper to
     * another thread.
     */
    private static volatile DriverDatabase instance;

    private DriverDatabase(Context context) {
        // The database file is opened lazily by the first getReadableDatabase or
        // getWritableDatabase call, not here.
        super(context, NAME, null, 1);
    }

    public static DriverDatabase getInstance() {
        if (instance == null) {
            synchronized (DriverDatabase.class) {
                if (instance == null) {
                    instance = new DriverDatabase(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but id may be NULL; a group whose object was null on insert leaves its
        // columns NULL, which read uses to tell that the group was absent.
        db.execSQL("CREATE TABLE track (id INTEGER PRIMARY KEY AUTOINCREMENT, lat REAL, lng REAL,"
                + " accuracy REAL, speed REAL, direction REAL, provider TEXT, timestamp INTEGER,"
                + " accelerometer_x REAL, accelerometer_y REAL, accelerometer_z REAL, orientation_yaw REAL,"
                + " orientation_roll REAL, orientation_pitch REAL, order_status INTEGER, track_id TEXT,"
                + " flag_carpool INTEGER, phone TEXT, map_extra_point_data BLOB)");
    }

    /**
     * The schema version is fixed at 1, so there is no earlier layout to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The first rows saved for the phone, at most limit of them. */
    public List<Track> queryUnreported(String phone, long limit) {
        List<Track> tracks = new ArrayList<>();
        // The try-with-resources closes the cursor even when read throws; with no matching rows
        // the list comes back empty.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM track WHERE phone = ? LIMIT ?",
                new String[]{phone, String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                tracks.add(read(cursor));
            }
        }
        return tracks;
    }

    /**
     * AUTOINCREMENT never reuses an id, so every row inserted later has a larger one; e.g. after
     * sending ids 3 to 7, deleteUpTo(7) removes them and any older row of any phone, while rows
     * from 8 up stay.
     */
    public int deleteUpTo(long id) {
        return getWritableDatabase().delete(TABLE, "id <= ?", new String[]{String.valueOf(id)});
    }

    public int deleteAll() {
        // The "1" clause matches every row and makes delete return how many rows it removed.
        return getWritableDatabase().delete(TABLE, "1", null);
    }

    /** The new row id, or -1 when the insert fails. */
    public long insertTrack(Track track) {
        ContentValues values = new ContentValues();
        values.put("phone", track.phone);
        // The map data is put for every track, whichever of the other groups are null.
        values.put("map_extra_point_data", MapDataTypeConverter.toBytes(track.mapExtraPointData));
        // Only the groups that are present fill their columns; e.g. a Track with null sensorData
        // leaves accelerometer_x NULL, so read later returns it with sensorData null as well.
        if (track.locationData != null) {
            values.put("lat", track.locationData.latitude);
            values.put("lng", track.locationData.longitude);
            values.put("accuracy", track.locationData.accuracy);
            values.put("speed", track.locationData.speed);
            values.put("direction", track.locationData.direction);
            values.put("provider", track.locationData.provider);
            values.put("timestamp", track.locationData.timestamp);
        }
        if (track.sensorData != null) {
            values.put("accelerometer_x", track.sensorData.accelX);
            values.put("accelerometer_y", track.sensorData.accelY);
            values.put("accelerometer_z", track.sensorData.accelZ);
            values.put("orientation_yaw", track.sensorData.orientationYaw);
            values.put("orientation_roll", track.sensorData.orientationRoll);
            values.put("orientation_pitch", track.sensorData.orientationPitch);
        }
        if (track.orderData != null) {
            values.put("order_status", track.orderData.orderStatus);
            values.put("track_id", track.orderData.trackId);
            values.put("flag_carpool", track.orderData.carpool);
        }
        return getWritableDatabase().insert(TABLE, null, values);
    }

    private static Track read(Cursor c) {
        Track track = new Track();
        // getColumnIndexOrThrow throws IllegalArgumentException for a column missing from the
        // result; SELECT * on this table returns them all.
        track.id = c.getLong(c.getColumnIndexOrThrow("id"));
        track.phone = c.getString(c.getColumnIndexOrThrow("phone"));
        track.mapExtraPointData = MapDataTypeConverter.fromBytes(c.getBlob(c.getColumnIndexOrThrow("map_extra_point_data")));
        // Presence of the location group is judged by lat alone; the other location columns are
        // read from the same row without their own null check.
        if (!c.isNull(c.getColumnIndexOrThrow("lat"))) {
            Track.LocationData location = new Track.LocationData();
            location.latitude = c.getDouble(c.getColumnIndexOrThrow("lat"));
            location.longitude = c.getDouble(c.getColumnIndexOrThrow("lng"));
            location.accuracy = c.getDouble(c.getColumnIndexOrThrow("accuracy"));
            location.speed = c.getDouble(c.getColumnIndexOrThrow("speed"));
            location.direction = c.getDouble(c.getColumnIndexOrThrow("direction"));
            location.provider = c.getString(c.getColumnIndexOrThrow("provider"));
            location.timestamp = c.getLong(c.getColumnIndexOrThrow("timestamp"));
            track.locationData = location;
        }
        if (!c.isNull(c.getColumnIndexOrThrow("accelerometer_x"))) {
            Track.SensorData sensor = new Track.SensorData();
            // The sensor columns are REAL but are read back with getFloat, so any precision beyond
            // a float is lost.
            sensor.accelX = c.getFloat(c.getColumnIndexOrThrow("accelerometer_x"));
            sensor.accelY = c.getFloat(c.getColumnIndexOrThrow("accelerometer_y"));
            sensor.accelZ = c.getFloat(c.getColumnIndexOrThrow("accelerometer_z"));
            sensor.orientationYaw = c.getFloat(c.getColumnIndexOrThrow("orientation_yaw"));
            sensor.orientationRoll = c.getFloat(c.getColumnIndexOrThrow("orientation_roll"));
            sensor.orientationPitch = c.getFloat(c.getColumnIndexOrThrow("orientation_pitch"));
            track.sensorData = sensor;
        }
        if (!c.isNull(c.getColumnIndexOrThrow("order_status"))) {
            // order_status decides whether the group exists; track_id and flag_carpool come from
            // the same row, and a NULL flag_carpool reads as 0.
            track.orderData = new Track.OrderData(c.getInt(c.getColumnIndexOrThrow("order_status")),
                    c.getString(c.getColumnIndexOrThrow("track_id")), c.getInt(c.getColumnIndexOrThrow("flag_carpool")));
        }
        return track;
    }
}
