/*
 * Room data access interface for HomeMsg rows in the broadcastcard table, always filtered by user
 * uid. Read queries keep messages still shown (disappear_time in the future, or zero for text
 * messages only) and pushed at or after a caller-given cutoff, split by msg_type 0, 1 or other.
 * Deletions remove rows of one type and trim text messages beyond the newest five.
 */
package msgdb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.List;

@Dao
public interface MsgDao {
    
    /**
     * An existing row with the same primary key is replaced instead of raising a conflict error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertMsg(HomeMsg msg);

    @Update
    public void updateMsg(HomeMsg msg);

    @Query("SELECT * FROM broadcastcard WHERE msg_type  = :msgType AND msg_sub_type  = :subMsgType AND uid = :mUid LIMIT 1")
    public HomeMsg getMsgByType(int msgType, int subMsgType, String mUid);

    @Query("SELECT * FROM broadcastcard WHERE msg_id  = :msgId AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid LIMIT 1")
    public HomeMsg getActiveMsgById(String msgId, long currentTimeStamp, long curMonthAgo, String mUid);

    /**
     * Text messages with disappear_time 0 never expire here; at most the five newest are returned.
     */
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 0 AND ((disappear_time != 0 AND :currentTimeStamp < disappear_time ) OR disappear_time == 0) \nAND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC LIMIT 5")
    public List<HomeMsg> getActiveTextMsgs(long currentTimeStamp, long curMonthAgo, String mUid);

    /**
     * Popups with zero disappear_time are excluded; rows are sorted by sub type first, then newest
     * first.
     */
    @Query("SELECT * FROM broadcastcard WHERE msg_type  = 1 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY msg_sub_type DESC, pushTime DESC")
    public List<HomeMsg> getActivePopupMsgs(long currentTimeStamp, long curMonthAgo, String mUid);

    @Query("SELECT * FROM broadcastcard WHERE msg_type != 1 AND disappear_time != 0 AND :currentTimeStamp < disappear_time AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC")
    public List<HomeMsg> getActiveNonPopupMsgs(long currentTimeStamp, long curMonthAgo, String mUid);

    /**
     * The msg_type != 0 clause means text messages are never removed by this call.
     */
    @Query("DELETE FROM broadcastcard WHERE msg_type = :msgType AND msg_sub_type = :msgSubType AND msg_type != 0 AND uid = :mUid")
    void deleteByType(int msgType, int msgSubType, String mUid);

    /**
     * Keeps the user's five newest text messages: when more than five exist, rows from offset 5 in
     * newest-first order are deleted, so eight rows lose the three oldest.
     */
    @Query("DELETE FROM broadcastcard WHERE (SELECT count(msg_id) FROM broadcastcard WHERE msg_type  = 0 AND uid = :mUid) > 5 \nAND msg_id in (SELECT msg_id from broadcastcard WHERE msg_type  = 0 AND uid = :mUid ORDER BY pushTime DESC \nlimit (select count(msg_id) from broadcastcard WHERE msg_type  = 0 AND uid = :mUid) offset 5)")
    void deleteOldTextMsgs(String mUid);

    /**
     * Counts unread rows of one type; the ORDER BY does not change a single count.
     */
    @Query("SELECT COUNT(msg_id) FROM broadcastcard WHERE msg_type = :targetMsgType AND read = 0 AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC")
    int countUnread(long curMonthAgo, String mUid, int targetMsgType);

    @Query("SELECT * FROM broadcastcard WHERE msg_type = :targetMsgType AND pushTime >= :curMonthAgo AND uid = :mUid ORDER BY pushTime DESC")
    List<HomeMsg> getMsgsSince(long curMonthAgo, String mUid, int targetMsgType);
}
