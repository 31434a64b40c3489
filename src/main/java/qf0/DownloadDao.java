/*
 * Stores and reads per-thread download progress and a file version in the SQLite database opened
 * through SpeechDBHelper. Each method builds a new helper, opens a writable database, does its
 * work and closes the database before returning. The write methods and getThreads are synchronized
 * on the shared instance so they don't interleave, while getFileVersion is not. Thread rows are
 * keyed by url plus thread_id: saveThreads inserts them, updateDownloadedSize changes one,
 * getThreads reads them into a map and deleteThreads removes those for a url.
 */
package qf0;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class DownloadDao {

    // Holds the shared instance, created on first access.
    public static final class SingletonHolder {
        public static DownloadDao instance = new DownloadDao();
    }

    public DownloadDao() {

    }

    public static DownloadDao getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Returns the number of rows changed, which is 0 when no row matches the url and thread pair,
     * since nothing is inserted here; saveThreads has to run first.
     */
    public synchronized int updateDownloadedSize(Context context, String url, int threadId, long size) {
        int row;
        SQLiteOpenHelper helper = SpeechDBHelper.create(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("downloaded_size", size);
            row = db.update("down_thread", values, "url = ? AND thread_id = ?",
                    new String[]{url, String.valueOf(threadId)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return row;
    }

    public int getFileVersion(Context context) {
        int result = -1;
        SQLiteOpenHelper helper = SpeechDBHelper.create(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Rows are sorted by version ascending and moveToLast picks the largest, e.g. stored 1, 3,
        // 2 gives 3; an empty table leaves the result at -1.
        Cursor cursor = db.query("down_file", new String[]{"version"}, null, null, null, null, "version");

        if (cursor != null) {
            if (cursor.moveToLast()) {
                result = cursor.getInt(cursor.getColumnIndex("version"));
            }
        }
        db.close();

        return result;
    }

    public synchronized void deleteThreads(Context context, String url) {
        SQLiteOpenHelper helper = SpeechDBHelper.create(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("down_thread", "url = ?", new String[]{url});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    public synchronized void saveThreads(Context context, String url, Map<Integer, Integer> threads) {
        SQLiteOpenHelper helper = SpeechDBHelper.create(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // One ContentValues object is reused, but all three keys are overwritten on each pass,
            // so each insert carries only the current entry; an empty map inserts nothing and
            // still commits.
            ContentValues values = new ContentValues();
            for (Map.Entry<Integer, Integer> entry : threads.entrySet()) {
                values.put("url", url);
                values.put("thread_id", entry.getKey());
                values.put("downloaded_size", entry.getValue());
                // A plain insert with no unique constraint on url plus thread_id, so saving the
                // same url twice without deleteThreads leaves duplicate rows.
                db.insert("down_thread", "", values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public synchronized Map<Integer, Integer> getThreads(Context context, String url) {
        // Stays empty when no rows match; if duplicate thread_id rows exist, the one read last
        // wins in the map.
        Map<Integer, Integer> list = new HashMap<Integer, Integer>();
        SQLiteOpenHelper helper = SpeechDBHelper.create(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query("down_thread", null, "url = ?", new String[]{url}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getColumnIndex("thread_id");
                int size = cursor.getColumnIndex("downloaded_size");
                do {
                    list.put(cursor.getInt(id), cursor.getInt(size));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        db.close();

        return list;
    }
}
