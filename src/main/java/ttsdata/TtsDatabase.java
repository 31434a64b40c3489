/*
 * Logs speech-synthesis attempts in the SQLite table tts_data: each row's time, fixed voice and
 * language tags, error number, text, and a formatted day string. getInstance creates one shared
 * object, but nothing touches the database until open is called. Every insert, query and delete
 * goes through the db field, so open must run first and must succeed; initFailed records a
 * failure. DbHelper creates the table at version 2. It upgrades older schemas by adding the text
 * and day columns and then back-filling day from each row's time.
 */
package ttsdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.speechsynthesizer.publicutility.TimeUtils;

import java.util.Date;

public class TtsDatabase {
    public static TtsDatabase instance;
    public DbHelper dbHelper;
    public SQLiteDatabase db;
    public Context context;
    /**
     * Set to true by open when getWritableDatabase throws; db is then left unassigned.
     */
    public volatile boolean initFailed = false;

    public TtsDatabase(Context context) {
        this.context = context;
    }

    public static TtsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (TtsDatabase.class) {
                if (instance == null) {
                    instance = new TtsDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the shared reference only and never calls close, so any open helper stays open.
     */
    public static void clearInstance() {
        if (instance != null) {
            synchronized (TtsDatabase.class) {
                if (instance != null) {
                    instance = null;
                }
            }
        }
    }

    public boolean getInitFailed() {
        return this.initFailed;
    }

    /**
     * 删除时间小于等于指定值的记录
     */
    public void deleteBefore(long time) {
        db.delete(DbHelper.TABLE_NAME, "time<= ?", new String[]{time + ""});
    }

    public synchronized void open() {
        // Opens only once. A second call while dbHelper is set does nothing, even if the first
        // attempt failed.
        if (dbHelper == null) {
            dbHelper = new DbHelper(context);
            try {
                db = dbHelper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                initFailed = true;
            }
        }
    }

    public void insertRecord(long time, int errorNum, String text) {
        ContentValues values = new ContentValues();
        // voiceName and language are always these fixed strings. errorNum is stored as text, so 5
        // becomes "5".
        values.put("voiceName", "chn");
        values.put("language", "df18");
        values.put("time", time);
        values.put("errorNum", "" + errorNum);
        values.put("text", text);
        // day is the formatted date of the given time: the same string that countByDay and
        // queryErrors compare against exactly.
        values.put("day",TimeUtils.sdfDate.format(new Date(time)));
        db.insert(DbHelper.TABLE_NAME, null, values);
    }

    public Cursor queryByTimeRange(long from, long to) {
        // Both bounds are inclusive. The argument array lists to before from so that it matches
        // the order of the placeholders.
        return db.query(DbHelper.TABLE_NAME, new String[]{"time",
                "language", "voiceName", "errorNum"},
                "time <= ? and time >= ?",
                new String[]{String.valueOf(to), String.valueOf(from)}, null,
                null, null);
    }

    public int countByDay(String day) {
        Cursor cursor = db.query(DbHelper.TABLE_NAME, new String[]{"time",
                        "language", "voiceName", "errorNum"},
                "day = ? ",
                new String[]{day}, null,
                null, null);
        // Closes the cursor before returning its row count; a null cursor counts as zero.
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        } else {
            return 0;
        }
    }

    /**
     * The caller owns the returned cursor and has to close it.
     */
    public Cursor queryErrors(String errorNum, String day) {
        return db.query(DbHelper.TABLE_NAME, new String[]{"text", "errorNum"},
                "errorNum = ? and day = ?", new String[]{errorNum, day}, null, null,
                null);
    }

    /**
     * Clearing dbHelper lets a later open build a fresh helper; the db field keeps its old
     * reference.
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * The default for day is the date formatted once, when this class is initialised, not when the
     * upgrade runs.
     */
    public static final String addDaySql = "ALTER TABLE  " + DbHelper.TABLE_NAME + " ADD  day varchar(50) default '" + com.didi.speechsynthesizer.publicutility.TimeUtils.sdfDate.format(new java.util.Date()) + "'";

    public static String getAddDaySql() {
        return addDaySql;
    }

    public class DbHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "SynthesizerDB.db";
        private static final int DATABASE_VERSION = 2; // 数据库版本号
        private static final String TABLE_NAME = "tts_data";
        private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,time integer,"
                + "voiceName varchar(100),language varchar(20),errorNum varchar(20),"
                + "text text,"
                +"day varchar(50)" +
                ")";

        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Any version increase runs the same steps, and these assume the old table has neither
            // a text nor a day column.
            if (newVersion > oldVersion) {
                db.execSQL("ALTER TABLE  " + TABLE_NAME + " ADD  text text default ''");
                db.execSQL(getAddDaySql());

                // fill the new day column from each row's time
                Cursor c = db.query(TABLE_NAME, new String[]{"time", "day"}, null, null, null, null, null);
                // Updating by time rather than _id rewrites every row with that timestamp. This
                // gives the same result, since rows with one timestamp share one day.
                if (c.moveToFirst()) {
                    do {
                        long startTime = c.getLong(0);
                        ContentValues values = new ContentValues();
                        values.put("day", TimeUtils.sdfDate.format(startTime));

                        db.update(TABLE_NAME, values,
                                "time = ?", new String[]{String.valueOf(startTime)});
                    } while (c.moveToNext());
                }

            }
        }

    }

}
