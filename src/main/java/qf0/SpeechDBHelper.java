/*
 * Opens a version-1 SQLite database that holds per-thread download progress and file versions,
 * creating both tables the first time it is opened.
 */
package qf0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SpeechDBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "didi_speech_download.db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_FILE = "down_file";
    public static final String TABLE_THREAD = "down_thread";
    public final String logTag = "SpeechDBHelper--->";

    /**
     * Each row holds one download thread's progress for a url and is found by the pair url plus
     * thread_id.
     */
    public static final String CREATE_THREAD_TABLE = "create table "
            + TABLE_THREAD
            + "(_id integer primary key autoincrement, thread_id INTEGER, start INTEGER, downloaded_size INTEGER, url TEXT)";
    /**
     * Besides _id, each row holds only a version; DownloadDao reads the largest one.
     */
    public static final String CREATE_FILE_TABLE = "create table " + TABLE_FILE + "(_id integer primary key autoincrement, version INTEGER)";


    public SpeechDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Returns a new helper on each call, and DownloadDao calls it once per method.
     */
    public static SQLiteOpenHelper create(Context context) {
        return new SpeechDBHelper(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file doesn't exist yet; SQLiteOpenHelper wraps both
        // statements in one transaction.
        db.execSQL(CREATE_THREAD_TABLE);
        db.execSQL(CREATE_FILE_TABLE);
    }

    /**
     * Runs only when DB_VERSION exceeds the stored version; as written, existing tables are left
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
