/*
 * Room data access for track rows: bulk or single insert, reads by phone with a row limit,
 * deletion up to an id, and a full clear.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrackDao {
    long INVALID_ID = -1L;

    @Insert
    long[] insertAll(List<Track> tracks);

    @Insert
    long insert(Track track);

    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT 1")
    Track findFirstByPhone(String phone);

    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT :limit")
    List<Track> findByPhone(String phone, long limit);

    @Query("DELETE  FROM track WHERE id <= :lastOldestId")
    int deleteUpToId(long lastOldestId);

    /**
     * Removes every row and returns the count.
     */
    @Query("DELETE  FROM track")
    int clear();
}
