/*
 * Wraps recommendation and suggestion responses with a local per-city POI cache kept in
 * poistore.PoiStoreManager. A good recommendation response refreshes a city's cached POIs once
 * they are older than expireSeconds, and the first stored city is evicted when the city limit is
 * reached. An error response or a failed request is answered from the cache when the response
 * carries no POIs. Suggestion results use the cache only after sugFailCount reaches the configured
 * limit, and that counter is shared across calls on one instance. Every handler maps address type
 * 5 to 2 before touching the cache and reports through the given callback.
 */
package solmelio;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.address.util.ErrorUtil;
import com.sdk.address.util.PoiEntityConverter;
import com.sdk.address.util.StoreConfigUtil;
import com.sdk.address.util.StoreTrackUtil;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.recsug.RpcRecSug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import poirpc.PoiLogger;
import app.maptrack.RpcResultCallback;
import app.maptrack.RpcServiceProvider;

public class PoiRecStore extends RpcServiceProvider {

    /**
     * Tag passed to every PoiLogger call in this class.
     */
    public static final String TAG = "SolmeLioBaseMode";

    /**
     * Code sent to StoreTrackUtil when ErrorUtil.isIoError accepts the exception of a failed
     * request; ERROR_OTHER is sent for any other exception.
     */
    public static final int ERROR_IO = -200;

    public static final int ERROR_OTHER = -300;

    public PoiRecStore(Context context) {
        super(context);
    }

    /**
     * 过期的秒数
     */
    public int expireSeconds = 6 * 3600;

    /**
     * 是否次数够了，够了就用缓存
     */
    public int sugFailCount = 0;

    public boolean storeEnabled = true;

    /**
     * Stamps the record's time for the address type: type 2 uses the end-update time, every other
     * type the regular update time. Only when userId is non-empty does it then save the city and
     * convert rec_poi_list into entities tied to this city id, search id and user. With an empty
     * userId the in-memory record is stamped but nothing is persisted.
     */
    public final void storeRecData(int addressType, RpcRecSug response, poistore.CityRecord cityRecord, Long currentTime, String userId) {
        if (addressType == 2) {
            cityRecord.setEndUpdateTime(currentTime);
        } else {
            cityRecord.setUpdateTime(currentTime);
        }
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        cityRecord.setCityName(response.search_id);
        poistore.PoiStoreManager.getInstance().saveCity(cityRecord);
        List list = PoiEntityConverter.toEntityList(response.rec_poi_list, cityRecord.getId(), response.search_id, addressType, userId);
        if (!com.sdk.address.fastframe.CollectionUtil.isEmpty(list)) {
            poistore.PoiStoreManager.getInstance().savePois(list);
            // currentTime is in seconds, so cost_time is the number of whole seconds since the
            // caller took its timestamp.
            PoiLogger.log(TAG, "storeRecData--poiDataBaseEntityList--" + list.size() + "--cost_time=" + (System.currentTimeMillis() / 1000 - currentTime) + "-addressType=" + addressType);
        } else {
            PoiLogger.log(TAG, "storeRecData-fail-poiDataBaseEntityList.is empty--addressType" + addressType);
        }
    }

    public void handleSuccessRecData(RpcRecSug response, final int addressType, int cityId, String userId, final RpcResultCallback<RpcRecSug> serviceCallback) {

        int currentAddrType = addressType;
        if (currentAddrType == 5) {
            // 类型 5 按类型 2 处理
            currentAddrType = 2;
        }

        // The cache is written only when the response succeeded with a non-empty list, the city id
        // is positive and a user id is present; otherwise the error branch below may answer from
        // the cache.
        if (response != null && response.errno == 0 && !com.sdk.address.fastframe.CollectionUtil.isEmpty(response.rec_poi_list) && cityId > 0 && !TextUtils.isEmpty(userId)) {
            // 更新缓存
            long currentTime = System.currentTimeMillis() / 1000;
            Long cTime = currentTime;
            boolean isStore = false;
            poistore.CityRecord cityRecord = poistore.PoiStoreManager.getInstance().queryCity(cityId);
            // Freshness is judged by the timestamp for this address type. With the default 6 *
            // 3600 = 21600 seconds, a record stamped 30000 seconds ago has that type's POIs
            // deleted and rewritten, while one stamped 1000 seconds ago is kept and nothing is
            // stored. A returned record whose id differs from cityId matches neither branch, so
            // nothing is stored.
            if (cityRecord != null && cityRecord.getId() == cityId) {
                long savedTime = currentAddrType == 2 ? cityRecord.getEndUpdateTime() : cityRecord.getUpdateTime();
                if (cTime - savedTime > expireSeconds) {
                    // 如果当前时间 > 对应城市记录的 expireSeconds。更新
                    isStore = true;
                    // 先删除缓存

                    poistore.PoiStoreManager.getInstance().deleteCityPois(cityRecord.getId().intValue(), currentAddrType);
                }
            } else if (cityRecord == null) {
                cityRecord = new poistore.CityRecord();
                cityRecord.setId((long) cityId);
                // 判断是否达到允许缓存的限制
                List<poistore.CityRecord> cities = poistore.PoiStoreManager.getInstance().queryAllCities();
                // Eviction starts once the stored count reaches the limit. With a limit of 10,
                // finding 10 cities (10 > 9) deletes the first record returned by queryAllCities,
                // both through the manager and through the record's own delete, before the new
                // city is stored.
                if (!com.sdk.address.fastframe.CollectionUtil.isEmpty(cities) && cities.size() > StoreConfigUtil.getMaxCityCount() - 1) {
                    poistore.CityRecord firstCityRec = cities.get(0);
                    long city = firstCityRec.getId();
                    poistore.PoiStoreManager.getInstance().deleteCity((int) city);
                    firstCityRec.delete();
                    PoiLogger.log(TAG, "handleSuccessRecDataStore-delete-city and poiList" + "，city = " + city);
                }
                isStore = true;
            }

            if (isStore) {
                storeRecData(currentAddrType, response, cityRecord, cTime, userId);
            }

        } else if (response != null && response.errno != 0 && cityId > 0 && !TextUtils.isEmpty(userId)) {
            // 读取缓存
            List poiDataBaseEntityList = poistore.PoiStoreManager.getInstance().queryRecPois(cityId, currentAddrType, userId);
            // Cached POIs replace the list only when the error response carries none; errno is
            // then reset to 0, so the caller receives a success.
            if (com.sdk.address.fastframe.CollectionUtil.isEmpty(response.rec_poi_list) && !com.sdk.address.fastframe.CollectionUtil.isEmpty(poiDataBaseEntityList)) {

                PoiLogger.log(TAG, "handleSuccessRecDataStore--use-store data-- poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "---rpcRecSug.errno==" + response.errno + "--addressType=" + currentAddrType);
                StoreTrackUtil.trackStore(cityId, "", true, true, response.errno);
                response.rec_poi_list = (ArrayList) PoiEntityConverter.toPoiList(poiDataBaseEntityList);
                response.errno = 0;

            } else {
                PoiLogger.log(TAG, "handleSuccessRecDataStore--is not use-store data" + "---rpcRecSug.errno==" + response.errno + "--addressType=" + currentAddrType);
                StoreTrackUtil.trackStore(cityId, "", true, false, response.errno);
            }
        }
        // The callback gets the response on every path, even when it is null or still an error, so
        // the callback itself must be non-null here.
        serviceCallback.onSuccess(response);
    }

    public void handleSuccessSugData(RpcRecSug response, final int addressType, int cityId, String userId, String searchId, final RpcResultCallback<RpcRecSug> serviceCallback) {
        int currentAddrType = addressType;
        if (currentAddrType == 5) {
            // 类型 5 按类型 2 处理
            currentAddrType = 2;
        }

        // A null response leaves the counter as it is; an error increments it and a success resets
        // it to zero. Together with handleFailSugData this counts consecutive suggestion failures.
        if (response != null && response.errno != 0) {
            sugFailCount++;
        } else if (response != null && response.errno == 0) {
            sugFailCount = 0;
        }

        // The cache is tried once the count reaches the limit. With a limit of 3, the third
        // consecutive error (3 > 2) is the first to try cached suggestions.
        if (response != null && response.errno != 0 && sugFailCount > StoreConfigUtil.getSugFailLimit() - 1) {

            // The cache lookup is keyed by city, address type, search id and user id, so it is
            // skipped when the city id is not positive or either id string is empty.
            if (cityId > 0 && !TextUtils.isEmpty(searchId) && !TextUtils.isEmpty(userId)) {
                List poiDataBaseEntityList = poistore.PoiStoreManager.getInstance().querySugPois(cityId, currentAddrType, searchId, userId);

                if (com.sdk.address.fastframe.CollectionUtil.isEmpty(response.result) && !com.sdk.address.fastframe.CollectionUtil.isEmpty(poiDataBaseEntityList)) {
                    StoreTrackUtil.trackStore(cityId, "", false, true, response.errno);
                    // As on the recommendation path, errno is cleared so the cached suggestions
                    // reach the caller as a success.
                    response.result = (ArrayList) PoiEntityConverter.toPoiList(poiDataBaseEntityList);
                    response.errno = 0;
                    PoiLogger.log(TAG, "handleSuccessSugDataStore-use store data-poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "--addressType=" + currentAddrType + "--currentSugFailCount=" + sugFailCount);
                } else {
                    PoiLogger.log(TAG, "handleSuccessSugDataStore-not use store data-poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size() + "--addressType=" + currentAddrType + "--currentSugFailCount=" + sugFailCount);
                    StoreTrackUtil.trackStore(cityId, "", false, false, response.errno);
                }
            }
        }
        serviceCallback.onSuccess(response);
    }

    public void handleFailRecData(int addressType, int cityId, String userId, final RpcResultCallback<RpcRecSug> serviceCallback, IOException exception) {
        int currentAddrType = addressType;
        if (currentAddrType == 5) {
            // 类型 5 按类型 2 处理
            currentAddrType = 2;
        }

        // Builds the reply purely from the cache. Unlike the success path, no city id or user id
        // check guards the query.
        RpcRecSug rpcRecSug = new RpcRecSug();
        List poiDataBaseEntityList = poistore.PoiStoreManager.getInstance().queryRecPois(cityId, currentAddrType, userId);
        if (com.sdk.address.fastframe.CollectionUtil.isEmpty(rpcRecSug.rec_poi_list) && !com.sdk.address.fastframe.CollectionUtil.isEmpty(poiDataBaseEntityList)) {
            rpcRecSug.rec_poi_list = (ArrayList) PoiEntityConverter.toPoiList(poiDataBaseEntityList);
            rpcRecSug.errno = 0;
            StoreTrackUtil.trackStore(cityId, "", true, true, ErrorUtil.isIoError(exception) ? ERROR_IO : ERROR_OTHER);
            PoiLogger.log(TAG, "handleFailRecDataStore-" + "use store data-poiDataBaseEntityList.size()==" + poiDataBaseEntityList.size() + "--addressType=" + currentAddrType + "---rpcRecSug.errno==" + rpcRecSug.errno);

            serviceCallback.onSuccess(rpcRecSug);
        } else {
            PoiLogger.log(TAG, "handleFailRecDataStore-is not use store data" +
                    "--addressType=" + currentAddrType + "---rpcRecSug.errno==" + rpcRecSug.errno);
            StoreTrackUtil.trackStore(cityId, "", true, false, ErrorUtil.isIoError(exception) ? ERROR_IO : ERROR_OTHER);
            // With nothing cached, the original exception is handed on as a failure.
            if (serviceCallback != null) {
                serviceCallback.onFailure(exception);
            }
        }
    }

    public void handleFailSugData(int addressType, int cityId, String userId, final RpcResultCallback<RpcRecSug> serviceCallback, IOException exception, String searchId) {

        int currentAddrType = addressType;
        if (currentAddrType == 5) {
            // 类型 5 按类型 2 处理
            currentAddrType = 2;
        }

        // The pre-increment counts this failure before comparing: with a limit of 3 and two
        // earlier failures the counter becomes 3 and the cache is tried. A city id below 1 never
        // reaches the cache but still advances the counter.
        if (++sugFailCount >= StoreConfigUtil.getSugFailLimit() && cityId >= 1) {
            RpcRecSug rpcRecSug = new RpcRecSug();
            List poiDataBaseEntityList = poistore.PoiStoreManager.getInstance().querySugPois(cityId, currentAddrType, searchId, userId);
            if (com.sdk.address.fastframe.CollectionUtil.isEmpty(rpcRecSug.result) && !com.sdk.address.fastframe.CollectionUtil.isEmpty(poiDataBaseEntityList)) {
                rpcRecSug.result = (ArrayList) PoiEntityConverter.toPoiList(poiDataBaseEntityList);
                rpcRecSug.errno = 0;
                PoiLogger.log(TAG, " handleFailSugDataStore--use store data" + "--poiDataBaseEntityList.size()=" + poiDataBaseEntityList.size());

                StoreTrackUtil.trackStore(cityId, "", false, true, ErrorUtil.isIoError(exception) ? ERROR_IO : ERROR_OTHER);
                if (serviceCallback != null) {
                    serviceCallback.onSuccess(rpcRecSug);
                }
            } else {
                StoreTrackUtil.trackStore(cityId, "", false, false, ErrorUtil.isIoError(exception) ? ERROR_IO : ERROR_OTHER);

                if (serviceCallback != null) {
                    serviceCallback.onFailure(exception);
                }
            }

        } else {
            // Below the limit the failure is passed straight on, with no cache lookup and no
            // tracking call.
            if (serviceCallback != null) {
                serviceCallback.onFailure(exception);
            }
        }
    }

    public String getUserId(PoiSelectParam input) {
        // Prefers the explicit userId on the param, then the uid from its user-info callback.
        // Returns an empty string, never null, when neither is set or the input is null.
        String userId = "";
        if (input != null && !TextUtils.isEmpty(input.userId)) {
            userId = input.userId;
        } else if (input != null && input.getUserInfoCallback != null && !TextUtils.isEmpty(input.getUserInfoCallback.getUid())) {
            userId = input.getUserInfoCallback.getUid();
        }
        return userId;
    }
}
