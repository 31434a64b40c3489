/*
 * Wraps one private SharedPreferences file that holds a city-list version and a one-time reminder
 * flag. The setters write through a single shared editor and apply the change right away.
 */
package cityindex;

import android.content.Context;
import android.content.SharedPreferences;

public class CityPrefs {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	
	/**
	 * 本地配置文件名
	 */
	public static final String prefsName = "map_sug__config";
	
	/**
	 * 首次提醒的key
	 */
	public static final String firstRemindKey = "REC_END_VA_FIRSTREMIND";
	
	/**
	 * 城市列表版本号的key
	 */
	public static final String cityListVersionKey = "city_list_version";

	public CityPrefs(Context context){
		prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * 获取城市列表版本号
	 * 默认返回-1
	 */
	public int getCityListVersion() {
		if (prefs != null) {
			// -1 marks that no version has been stored yet.
			return prefs.getInt(cityListVersionKey, -1);
		}
		return -1;
	}


	public void setCityListVersion(int version) {
		if (editor != null) {
			editor.putInt(cityListVersionKey, version);
			applyChanges();
		}
	}



	public boolean isFirstRemindDone() {
		if (prefs != null) {
			// Stays false until setFirstRemindDone runs; this class has no way to reset it.
			return prefs.getBoolean(firstRemindKey, false);
		}
		return false;
	}

	public void setFirstRemindDone() {
		if (editor != null) {
			editor.putBoolean(firstRemindKey, true);
			applyChanges();
		}
	}


	public final void applyChanges() {
		// apply() updates memory at once and writes to disk in the background, so a process killed
		// right afterward may lose the change.
		editor.apply();
	}
	
}
