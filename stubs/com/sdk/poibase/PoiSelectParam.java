// Stand-in for the POI SDK's models (not served): the params of a POI selection (address page, home/company); typed by the SDK, its type arguments are not read here.
package com.sdk.poibase;

import android.content.Context;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.Map;

public class PoiSelectParam<T, C> implements Serializable, Cloneable {
    public int addressType;
    public int productid;
    public String userId;
    public String phoneNum;
    public String callerId;
    public String entrancePageId;
    public String requestScene;
    public String requesterType;
    public String mapType;
    public String coordinateType;
    public String query;
    public String searchHint;
    public RpcPoiBaseInfo currentAddress;
    public int isHomeAndCompanySet;
    public int toastTextRes;
    public boolean showAddressSwitch = true;
    public CommonAddressControlType commonAddressControlType = CommonAddressControlType.SHOW_COMMON_ADDRESS_VIEW;
    public transient UserInfoProvider getUserInfoCallback;
    public transient AddressManagerCallback managerCallback;
    public transient SearchTextCallback searchTextCallback;
    public String searchId;
    public String accKey;
    public int passengerType;
    public String lang;
    public int placeType;
    public int isNeedCommon;
    public long selectTime;
    public String primaryId;
    public PoiSelectPointPair startPoiAddressPair;
    public PoiSelectPointPair endPoiAddressPair;
    public String order_type;
    public String departure_time;
    public int city_id = -1;
    public int requestPageNum;
    public int assist;
    public int mansearch;
    public int is_no_cache;
    public int is_test;
    public String textSearchSessionID;

    /** The query of a POI selection request. */
    public Map<String, Object> toMap(Context context) {
        Map<String, Object> map = ParamMaps.common(context, productid, accKey, callerId, mapType, coordinateType,
                requesterType, lang, getUserInfoCallback, currentAddress);
        map.put("passenger_type", passengerType);
        ParamMaps.putIfSet(map, "entrance_page_id", entrancePageId);
        return map;
    }

    /** The body of a POI selection request. */
    public Map<String, Object> toCommonMap() {
        return ParamMaps.user(getUserInfoCallback);
    }

    public String getSearchId() {
        return searchId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PoiSelectParam<T, C> clone() {
        try {
            return (PoiSelectParam<T, C>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "PoiSelectParam{addressType=" + addressType + ", productid=" + productid + ", userId='" + userId
                + "', callerId='" + callerId + "'}";
    }

    /** Hears the text typed in the search box of the selection page. */
    public interface SearchTextCallback {
    }
}
