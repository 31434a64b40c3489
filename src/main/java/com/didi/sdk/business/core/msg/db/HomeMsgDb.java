/*
 * Stores each message as Gson JSON plus a few plain columns used to filter and sort. insert writes
 * or replaces one row, and save wraps insert in the per-type replace and trim rules. The static
 * queries read back only the JSON and the read flag. Rows are keyed by message id and user id, and
 * a message without a uid is filed under the current user.
 */
package com.didi.sdk.business.core.msg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Store of home messages per user (table broadcastcard, see msgdb.MsgDao). A message counts as
 * active while its disappear time (0: never) is ahead and it was pushed within the last month.
 * Saving a message drops older ones of the same type and sub type (text messages, type 0, are
 * kept, at most the {@link #MAX_TEXT_MSGS} newest).
 */
public final class HomeMsgDb extends SQLiteOpenHelper {
    public static final String DB_NAME = "home_msg.db";
    public static final String TABLE = "broadcastcard";
    public static final int MAX_TEXT_MSGS = 5;
    /**
     * 30 days of 86 400 seconds, 2 592 000 in all; a month here is always exactly 30 days.
     */
    public static final long MONTH_SECONDS = 30L * 24 * 3600;

    private static volatile HomeMsgDb instance;
    private final Gson gson = new Gson();

    private HomeMsgDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static HomeMsgDb getInstance() {
        if (instance == null) {
            synchronized (HomeMsgDb.class) {
                if (instance == null) {
                    instance = new HomeMsgDb(AppContextHolder.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key pairs msg_id with uid, so the same message id for two users makes two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT NOT NULL, uid TEXT NOT NULL, msg_type INTEGER, "
                + "msg_sub_type INTEGER, pushTime INTEGER, disappear_time INTEGER, read INTEGER DEFAULT 0, "
                + "json TEXT, PRIMARY KEY (msg_id, uid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds or replaces the message. */
    public void insert(HomeMsg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.mMsgId);
        values.put("uid", uidOf(msg));
        values.put("msg_type", msg.mMsgType);
        values.put("msg_sub_type", msg.mMsgSubType);
        values.put("pushTime", msg.mPushTimeInSeconds);
        values.put("disappear_time", msg.mDisappearTime);
        values.put("read", msg.mRead);
        // The whole message is kept as JSON, so fields without their own column survive; Gson
        // skips transient ones such as msgTabType and mPersisted.
        values.put("json", gson.toJson(msg));
        // REPLACE overwrites an existing row with the same msg_id and uid instead of failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Stores a received message under the rules of its type. */
    public void save(HomeMsg msg) {
        String uid = uidOf(msg);
        SQLiteDatabase db = getWritableDatabase();
        // The delete, insert and trim commit together or not at all; insert's getWritableDatabase
        // returns this same database, so it joins the transaction.
        db.beginTransaction();
        try {
            if (msg.mMsgType != 0) {
                // Non-text messages keep one row per type and sub type per user; e.g. saving type
                // 3, sub type 1 first removes every earlier 3/1 row of that user.
                db.delete(TABLE, "msg_type = ? AND msg_sub_type = ? AND uid = ?",
                        new String[]{String.valueOf(msg.mMsgType), String.valueOf(msg.mMsgSubType), uid});
            }
            insert(msg);
            if (msg.mMsgType == 0) {
                // Keeps the MAX_TEXT_MSGS newest text messages by push time. E.g. with five stored
                // and a sixth saved, the one with the oldest pushTime goes, and that is the new
                // one itself if it is older than all five.
                db.execSQL("DELETE FROM " + TABLE + " WHERE msg_type = 0 AND uid = ? AND msg_id NOT IN "
                                + "(SELECT msg_id FROM " + TABLE + " WHERE msg_type = 0 AND uid = ? ORDER BY pushTime DESC LIMIT ?)",
                        new Object[]{uid, uid, MAX_TEXT_MSGS});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void remove(HomeMsg msg) {
        getWritableDatabase().delete(TABLE, "msg_id = ? AND uid = ?", new String[]{msg.mMsgId, uidOf(msg)});
    }

    /** The message of the current user with the id, or null. */
    @Nullable
    public static HomeMsg findById(String msgId) {
        // Finds the row whatever its disappear or push time, so an expired message is still
        // returned.
        List<HomeMsg> found = getInstance().query("msg_id = ? AND uid = ?", new String[]{msgId, currentUid()});
        return found.isEmpty() ? null : found.get(0);
    }

    /** The active messages of the current user, newest first. */
    public static List<HomeMsg> queryAll() {
        long now = System.currentTimeMillis() / 1000;
        // E.g. with now at 3 000 000, rows pushed before 408 000 are left out, as are those whose
        // nonzero disappear_time is at or before now.
        return getInstance().query("uid = ? AND (disappear_time = 0 OR disappear_time > ?) AND pushTime >= ?",
                new String[]{currentUid(), String.valueOf(now), String.valueOf(now - MONTH_SECONDS)});
    }

    /** Every stored message of the current user, newest first. */
    public static List<HomeMsg> queryAllUnchecked() {
        return getInstance().query("uid = ?", new String[]{currentUid()});
    }

    /**
     * Counts only active messages, and loads them all to do it.
     */
    public static int getCount() {
        return queryAll().size();
    }

    private List<HomeMsg> query(String selection, String[] args) {
        List<HomeMsg> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json", "read"}, selection, args,
                null, null, "pushTime DESC")) {
            while (cursor.moveToNext()) {
                // A NULL json column gives a null string, for which Gson returns null, so such
                // rows are skipped.
                HomeMsg msg = gson.fromJson(cursor.getString(0), HomeMsg.class);
                if (msg != null) {
                    // The read column wins over mRead from the JSON, and mPersisted is set here
                    // because Gson never restores a transient field.
                    msg.mRead = cursor.getInt(1);
                    msg.mPersisted = true;
                    result.add(msg);
                }
            }
        }
        return result;
    }

    private static String uidOf(HomeMsg msg) {
        // A null or empty mUid files the message under the current user.
        return TextUtils.isEmpty(msg.mUid) ? currentUid() : msg.mUid;
    }

    private static String currentUid() {
        String uid = BusinessEnv.getInstance().getUid();
        // A null uid becomes the empty string, which the NOT NULL uid column accepts.
        return uid == null ? "" : uid;
    }
}
