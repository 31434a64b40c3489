/*
 * Saves and loads city items through a content provider at contentUri, which is backed by the
 * city_index table. Each entry point first opens CityIndexHelper and recreates the table if it is
 * missing, and gives up silently if that fails. replaceCities clears the table and bulk-inserts on
 * a new thread, so it returns before the write finishes. queryCities reads every row on the
 * calling thread, using the same column constants that toContentValues writes.
 */
package cityindex;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import citymodel.CityItem;

public class CityIndexDao {

	/**
	 * _id字段
	 */
	public static final String idColumn = "_id";

	/**
	 * cityID字段
	 */
	public static final String cityIdColumn = "cityid";

	/**
	 * groupName字段
	 */
	public static final String groupNameColumn = "groupName";

	/**
	 * cityName字段
	 */
	public static final String cityNameColumn = "cityName";
	/**
	 * tags字段
	 * */
	public static final String tagsColumn = "tags";

	/**
	 * Created lazily by getInstance; the data methods are static and never use it.
	 */
	public static CityIndexDao instance;

	public static Uri contentUri = Uri
			.parse("content://com.didi.gf.driver/city_index");

	/**
	 * Column names here must match the column constants used for reading and writing.
	 */
	public static final String tableCreateSql = "create table if not exists city_index(_id integer primary key autoincrement,cityid int default 0,groupName text,cityName text,tags text);";
	public synchronized static CityIndexDao getInstance() {
		if (instance == null) {
			instance = new CityIndexDao();
		}
		return instance;
	}

	public static Uri getContentUri() {
		return contentUri;
	}

	public static ContentValues toContentValues(CityItem city) {
		ContentValues values = new ContentValues();

		values.put(cityIdColumn, city.cityID);
		values.put(cityNameColumn, city.cityName);
		values.put(groupNameColumn, city.groupName);
		values.put(tagsColumn, city.tags);
		return values;
	}

	public static void replaceCities(final Context context,
			final ArrayList<CityItem> cityList) {

		try {
			CityIndexHelper cityIndexHelper = new CityIndexHelper(context);
			if(!cityIndexHelper.isTableExists()){
				cityIndexHelper.dropCityTable();
				cityIndexHelper.createTable();
			}

		} catch (Exception e1) {
			// The write is skipped entirely when the database cannot be opened or the table
			// recreated.
			return;
		}

		(new Thread(new Runnable() {

			public void run() {

				// 1 清空数据
				try {
					// A null selection deletes every row. Delete and insert are separate calls, so
					// a query made between them sees an empty list.
					context.getContentResolver().delete(contentUri, null, null);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 2插入
				// 批量插入
				ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

				// An empty cityList produces an empty batch, leaving the table cleared.
				for (CityItem item : cityList) {

					ContentProviderOperation op = ContentProviderOperation
							.newInsert(contentUri)
							.withValues(toContentValues(item)).build();
					ops.add(op);
				}
				try {
					context.getContentResolver().applyBatch(
							"com.didi.gf.driver", ops);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		})).start();

	}

	public static ContentValues buildContentValues(CityItem item) {
		return toContentValues(item);
	}

	public static List<CityItem> queryCities(final Context context) {

		try {
			CityIndexHelper cityIndexHelper = new CityIndexHelper(context);
			if (!cityIndexHelper.isTableExists()) {
				cityIndexHelper.dropCityTable();
				cityIndexHelper.createTable();
			}
		} catch (Exception e1) {
			// Null means setup failed, as distinct from an empty list for a table with no rows.
			return null;
		}

		List<CityItem> cityList = new ArrayList<CityItem>();

		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(contentUri, null, null,
					null, null);
			if (null != cursor) {

				while (cursor.moveToNext()) {
					CityItem item = new CityItem();
					item.cityID = cursor.getInt(cursor
							.getColumnIndex(cityIdColumn));
					item.cityName = cursor.getString(cursor
							.getColumnIndex(cityNameColumn));
					item.groupName = cursor.getString(cursor
							.getColumnIndex(groupNameColumn));
					item.tags = cursor.getString(cursor
							.getColumnIndex(tagsColumn));
					cityList.add(item);
				}
				// Nulled after closing, so the finally block closes the cursor only when reading
				// threw partway through.
				cursor.close();
				cursor = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (null != cursor) {
				cursor.close();
				cursor = null;
			}
		}

		return cityList;
	}
}
