// Stand-in for the POI SDK's local history (not served): the points the user chose or deleted, newest first, kept in memory.
package poihistory;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public final class PoiHistoryManager {
    private static final int MAX_RECORDS = 50;
    private static final PoiHistoryManager INSTANCE = new PoiHistoryManager();

    private final LinkedList<Record> records = new LinkedList<>();
    private Object lastRecommendParam;
    private boolean lastSupportHistory;

    /** Receives a recommendation list merged with the local history. */
    public interface PoiListCallback {
        void onPoiList(ArrayList<RpcPoi> pois);
    }

    private static final class Record {
        final RpcPoi poi;
        final int cityId;
        final int addressType;
        final boolean deleted;

        Record(RpcPoi poi, int cityId, int addressType, boolean deleted) {
            this.poi = poi;
            this.cityId = cityId;
            this.addressType = addressType;
            this.deleted = deleted;
        }
    }

    private PoiHistoryManager() {
    }

    public static PoiHistoryManager getInstance() {
        return INSTANCE;
    }

    /** Records that the user deleted this point from the history. */
    public synchronized void addHistory(RpcPoiBaseInfo baseInfo, String userId, int addressType, String business) {
        if (baseInfo != null) {
            add(new Record(new RpcPoi(baseInfo), baseInfo.city_id, addressType, true));
        }
    }

    /** Records that the user chose this point. */
    public synchronized void addPoiHistory(RpcPoi poi, int cityId, int addressType, String searchId, String business) {
        if (poi != null && poi.base_info != null) {
            add(new Record(poi, cityId, addressType, false));
        }
    }

    /**
     * Answers the server's list followed by the points chosen in that city for that address type,
     * newest first, leaving out those already listed and those deleted since.
     */
    public void fetchRecPoiList(ArrayList<RpcPoi> serverList, int cityId, int addressType, String searchId,
                                PoiListCallback callback) {
        ArrayList<RpcPoi> merged = serverList != null ? new ArrayList<>(serverList) : new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (RpcPoi poi : merged) {
            if (poi != null && poi.base_info != null) {
                seen.add(key(poi.base_info));
            }
        }
        synchronized (this) {
            for (Record record : records) {
                String key = key(record.poi.base_info);
                if (!seen.add(key) || record.deleted) {
                    continue;
                }
                if (record.cityId == cityId && record.addressType == addressType) {
                    record.poi.searchId = searchId;
                    merged.add(record.poi);
                }
            }
        }
        callback.onPoiList(merged);
    }

    /** Keeps the request of the last successful address-page recommendation. */
    public synchronized void saveAddressRecommend(AddressParam<?, ?> param, boolean supportHistory) {
        lastRecommendParam = param;
        lastSupportHistory = supportHistory;
    }

    /** Keeps the request of the last successful POI-selection recommendation. */
    public synchronized void saveSelectRecommend(PoiSelectParam<?, ?> param, boolean supportHistory) {
        lastRecommendParam = param;
        lastSupportHistory = supportHistory;
    }

    private void add(Record record) {
        records.addFirst(record);
        while (records.size() > MAX_RECORDS) {
            records.removeLast();
        }
    }

    private static String key(RpcPoiBaseInfo info) {
        return info.poi_id != null ? info.poi_id : info.lat + "," + info.lng;
    }
}
