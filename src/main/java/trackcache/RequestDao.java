/*
 * Room data-access methods over the security_tracker_requests table, with the implementation
 * generated by Room; the requestId queries act on every row that carries that id.
 */
package trackcache;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

@Dao
public interface RequestDao {

    @Insert
    void insert(Request request);

    @Delete
    void delete(Request request);

    @Query("SELECT * FROM security_tracker_requests")
    List<Request> queryAll();

    /**
     * Highest priority first, at most num rows.
     */
    @Query("SELECT * FROM security_tracker_requests ORDER BY priority DESC LIMIT :num")
    List<Request> queryTop(int num);

    @Update
    void update(Request request);

    @Query("SELECT * FROM security_tracker_requests WHERE requestId = :requestId")
    List<Request> queryById(String requestId);

    @Query("DELETE FROM security_tracker_requests WHERE requestId = :requestId")
    void deleteById(String requestId);
}
