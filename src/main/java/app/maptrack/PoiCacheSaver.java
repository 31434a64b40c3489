/*
 * Stores, as process-wide static state, the last recommended-POI answer and the last station
 * answer, together with the country they came for. It also maps a selection's address type to a
 * common-address type. Both save methods are synchronized on the class. Each first records the
 * country, then replaces every list with a fresh copy, so later adds or removals on a caller's
 * list never reach the cache, and a null list is stored as empty. getCommonType reads only its
 * argument and touches no shared state.
 */
package app.maptrack;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last recommended points and stations the POI server answered, with their country, and
 * tells the common-address type of a selection.
 */
public class PoiCacheSaver {
    private static int countryId;
    private static String countryCode;
    private static List<RpcPoi> recPois = new ArrayList<>();
    private static List<RpcPoi> searchResult = new ArrayList<>();
    private static List<RpcPoi> stations = new ArrayList<>();
    private static List<RpcPoi> recStartPoints = new ArrayList<>();
    private static List<RpcPoi> recDestinations = new ArrayList<>();

    public static synchronized void saveRecPoi(int country, String code, List<RpcPoi> recList, List<RpcPoi> result) {
        saveCountry(country, code);
        recPois = copy(recList);
        searchResult = copy(result);
    }

    public static synchronized void saveStations(int country, String code, List<RpcPoi> result, List<RpcPoi> recStart,
                                                 List<RpcPoi> recDestination) {
        saveCountry(country, code);
        stations = copy(result);
        recStartPoints = copy(recStart);
        recDestinations = copy(recDestination);
    }

    /** Common-address type of a selection: 1 home, 2 company, 3 any other common place. */
    public static int getCommonType(PoiSelectParam param) {
        // Worked: addressType 3 gives 1, 4 gives 2, and every other value, including 0, gives 3.
        if (param.addressType == 3) {
            return 1;
        }
        if (param.addressType == 4) {
            return 2;
        }
        return 3;
    }

    private static void saveCountry(int country, String code) {
        countryId = country;
        countryCode = code;
    }

    private static List<RpcPoi> copy(List<RpcPoi> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }
}
