/*
 * Exposes one SQLite table of city index rows through the ContentProvider calls. The helper is
 * made on the first query, insert, delete or update rather than in onCreate. Every call works on
 * the same table, whatever uri it is given.
 */
package cityindex;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * The content provider behind {@link CityIndexDao#contentUri}: the city index rows of
 * {@link CityIndexHelper}'s table.
 */
public class CityIndexProvider extends ContentProvider {

    private CityIndexHelper helper;

    @Override
    public boolean onCreate() {
        // Reports success without making the helper; the helper is made on first use.
        return true;
    }

    /**
     * synchronized so that provider calls arriving on several threads at once still make only one
     * helper.
     */
    private synchronized CityIndexHelper helper() {
        if (helper == null) {
            helper = new CityIndexHelper(getContext());
        }
        return helper;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper().writableDb.query(CityIndexHelper.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper().writableDb.insert(CityIndexHelper.TABLE_NAME, null, values);
        // SQLiteDatabase.insert returns -1 on failure, which becomes a null uri; otherwise the new
        // row id is appended, so id 5 gives the passed uri followed by /5.
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table; the number of deleted rows is returned.
        return helper().writableDb.delete(CityIndexHelper.TABLE_NAME, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return helper().writableDb.update(CityIndexHelper.TABLE_NAME, values, selection, selectionArgs);
    }
}
