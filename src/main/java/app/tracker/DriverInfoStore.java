/*
 * Holds the current driver's identity and region fields, filled from a tracker context. Country
 * and coordinate are persisted to SharedPreferences so a later run can tell whether they changed.
 * Each stored entry is keyed by HashUtils.hashKey of driverId plus a TrackerKeys suffix, and its
 * value passes through StringCodec. update must therefore have set driverId before save, the load
 * methods or the isSame checks run.
 */
package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didichuxing.tracklib.AppSource;
import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraData;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import codec.StringCodec;
import util.HashUtils;
import app.util2.SystemUtils;

/**
 * 司机信息存储类，用于存储和管理司机的相关信息.
 */
public class DriverInfoStore {
    public String token = null;
    public String driverId = null;
    /**
     * Stays -1 until update copies a value from the context.
     */
    public int bizType = -1;

    public String country;

    public String coordinate;

    public String extraInfo;

    /**
     * update sets this to "C" only for one app source combined with business type 259. Nothing
     * here clears it, so it persists through later updates.
     */
    public String idPrefix = "";

    public int dataSourceType;

    /**
     * 从跟踪器上下文更新司机信息
     */
    public void updateFrom(ITrackerContext trackerContext) {
        update(trackerContext, null);
    }

    /**
     * 获取司机键，有前缀时拼接在司机 ID 前
     */
    public String getDriverKey() {
        // Example: prefix "C" and driver ID 42 give "C42". An empty prefix returns driverId
        // unchanged, including when it is null.
        if (TextUtils.isEmpty(this.idPrefix)) {
            return this.driverId;
        } else {
            return this.idPrefix + this.driverId;
        }
    }

    /**
     * 获取国家
     */
    public String getCountry() {
        return this.country;
    }

    /**
     * 获取业务类型
     */
    public int getBizType() {
        return this.bizType;
    }

    /**
     * 从 SharedPreferences 加载国家
     *
     * @param context 上下文对象
     * @return 国家
     */
    public final String loadCountry(Context context) {
        SharedPreferences spManager = SystemUtils.getPrefs(context);

        String key = driverId + TrackerKeys.driverCountryKey;
        String hashKey = HashUtils.hashKey(key);

        // A missing entry is read as null before decoding.
        String countryHash = spManager.getString(hashKey, null);

        return StringCodec.decode(countryHash);
    }

    /**
     * 获取额外信息
     */
    public String getExtraInfo() {
        return this.extraInfo;
    }

    /**
     * 获取 Token
     */
    public String getToken() {
        return this.token;
    }

    public boolean isSameCoordinate(Context context) {
        // TextUtils.equals treats two nulls as equal, so a coordinate that was never set and never
        // saved compares as the same.
        return TextUtils.equals(coordinate, loadCoordinate(context));
    }

    /**
     * 保存司机信息到 SharedPreferences.
     *
     * @param context 上下文对象
     */
    public void save(Context context) {
        SharedPreferences.Editor prefsManager = SystemUtils.editPrefs(context);

        // Empty values are skipped rather than written, so an earlier saved country is kept and a
        // later isSameCountry compares against it.
        if (!TextUtils.isEmpty(country)) {
            String key = driverId + TrackerKeys.driverCountryKey;
            String hashKey = HashUtils.hashKey(key);

            String countryHash = StringCodec.encode(country);
            prefsManager.putString(hashKey, countryHash);
        }

        if (!TextUtils.isEmpty(coordinate)) {
            String key = driverId + TrackerKeys.driverCoordinateKey;
            String hashKey = HashUtils.hashKey(key);

            String coordinateHash = StringCodec.encode(coordinate);
            prefsManager.putString(hashKey, coordinateHash);
        }

        // apply writes asynchronously and reports no failure. Both puts are committed together in
        // this one edit.
        prefsManager.apply();
    }

    /**
     * 获取 GPS 坐标
     */
    public String getCoordinate() {
        return coordinate;
    }

    /**
     * 获取数据源类型
     */
    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * 从跟踪器上下文和额外数据更新司机信息.
     *
     * @param trackerContext 跟踪器上下文
     * @param extraData       额外数据
     */
    public void update(ITrackerContext trackerContext, ExtraData extraData) {
        if (trackerContext != null) {
            // Token, driver ID, business type and data source are overwritten even when the
            // context returns null for them. Country and coordinate keep their previous values
            // when the context has none.
            this.token = trackerContext.getToken();
            this.driverId = trackerContext.getDriverId();
            this.bizType = trackerContext.getBizType();
            this.dataSourceType = trackerContext.getDataSourceType();

            Country country = trackerContext.getCountry();
            if (country != null) {
                this.country = country.getCountryCode();
            }

            GPSCoordinate gpsCoordinate = trackerContext.getGPSCoordinate();
            if (gpsCoordinate != null) {
                this.coordinate = gpsCoordinate.getCoordinate();
            }

            // This check reads the bizType just copied above, so it must stay after those
            // assignments.
            if (trackerContext.getAppSource() == AppSource.DIDI_HITCHHIKING &&
                    bizType == TrackerKeys.BizTypes.valueTwoFiftyNine) {
                this.idPrefix = "C";
            }
        }

        // Extra data is handled independently, so a null context with non-null extra data still
        // updates extraInfo.
        if (extraData != null) {
            this.extraInfo = extraData.getExtraInfo();
        }
    }

    /**
     * 比较当前国家信息是否与存储的国家信息相同
     *
     * @param context 上下文对象
     * @return 是否相同
     */
    public boolean isSameCountry(Context context) {
        return TextUtils.equals(country, loadCountry(context));
    }

    /**
     * 从 SharedPreferences 加载坐标
     *
     * @param context 上下文对象
     * @return 坐标
     */
    public final String loadCoordinate(Context context) {
        SharedPreferences spManager = SystemUtils.getPrefs(context);

        String key = driverId + TrackerKeys.driverCoordinateKey;
        String hashKey = HashUtils.hashKey(key);

        String coordinateHash = spManager.getString(hashKey, null);

        return StringCodec.decode(coordinateHash);
    }
}
