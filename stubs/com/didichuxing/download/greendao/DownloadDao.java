// Stand-in for the download SDK's generated part table (not served): keeps each download part in a SQLite table.
package com.didichuxing.download.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import download.DownloadInfo;
import download.DownloadInfoDao;

/** One row per part of a download: its range and how much of it is written. */
public class DownloadDao extends SQLiteOpenHelper implements DownloadInfoDao {
    private static final String TABLE = "download_info";

    public DownloadDao(Context context) {
        super(context, "download_info.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, thread_id INTEGER,"
                + " start INTEGER, end_pos INTEGER, progress INTEGER, file_size INTEGER, size INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized List<DownloadInfo> get(String url) {
        List<DownloadInfo> infos = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "url = ?", new String[]{url},
                null, null, "thread_id")) {
            while (cursor.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.downloadId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                info.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                info.threadId = cursor.getInt(cursor.getColumnIndexOrThrow("thread_id"));
                info.start = cursor.getLong(cursor.getColumnIndexOrThrow("start"));
                info.end = cursor.getLong(cursor.getColumnIndexOrThrow("end_pos"));
                info.progress = cursor.getLong(cursor.getColumnIndexOrThrow("progress"));
                info.fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("file_size"));
                info.size = cursor.getLong(cursor.getColumnIndexOrThrow("size"));
                infos.add(info);
            }
        }
        return infos;
    }

    @Override
    public synchronized void insert(DownloadInfo info) {
        info.downloadId = getWritableDatabase().insert(TABLE, null, values(info));
    }

    @Override
    public synchronized void update(DownloadInfo info) {
        getWritableDatabase().update(TABLE, values(info), "_id = ?", new String[]{String.valueOf(info.downloadId)});
    }

    @Override
    public synchronized void delete(DownloadInfo info) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(info.downloadId)});
    }

    private static ContentValues values(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.url);
        values.put("thread_id", info.threadId);
        values.put("start", info.start);
        values.put("end_pos", info.end);
        values.put("progress", info.progress);
        values.put("file_size", info.fileSize);
        values.put("size", info.size);
        return values;
    }
}
