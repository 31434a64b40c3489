/*
 * SQLiteOpenHelper for the DB_NAME database that holds the city_index table. The constructor opens
 * it writable, so the instance methods run SQL directly on writableDb. A new database gets the
 * table in onCreate. An upgrade from below version 17 creates the table if absent and ignores
 * errors; an upgrade from below version 1 drops and recreates it.
 */
package cityindex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CityIndexHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "didi.db";

    public static final int DB_VERSION = 26;

    public SQLiteDatabase writableDb = null;

    public static final String TABLE_NAME = "city_index";

    public CityIndexHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // writableDb is still null at this point, so every construction opens the database, which
        // may run onCreate or onUpgrade first.
        if (writableDb == null) {
            writableDb = this.getWritableDatabase();
        }
    }

    public void dropCityTable() {
        writableDb.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public void createTable() {
        writableDb.execSQL(CityIndexDao.tableCreateSql);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            dropTable(db);
            onCreate(db);
        } else {
            if (oldVersion < 17) {
                try {
                    db.execSQL("create table if not exists city_index(_id integer primary key autoincrement,cityid int default 0,groupName text,cityName text,tags text);");
                } catch (Exception exception) {
                }
            }
        }

    }

    public void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

    public void createTable(SQLiteDatabase db) {
        db.execSQL(CityIndexDao.tableCreateSql);
    }

    public boolean isTableExists() {
        // Matches the sqlite_master entries named city_index; a count above zero means the table
        // exists.
        String tabSql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_NAME + "'";
        Cursor cursor = writableDb.rawQuery(tabSql, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }
}
