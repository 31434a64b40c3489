// Stand-in for the POI SDK's models (not served): the params of an address request or page (typed by the SDK; its type arguments are not read here).
package com.sdk.poibase;

import android.content.Context;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;
import java.util.Map;

public class AddressParam<T, R> implements Serializable, Cloneable {
    public int addressType;
    public int productid;
    public String userId;
    public String phoneNum;
    public String callerId;
    public String entrancePageId;
    public String query;
    public boolean isGlobalRequest;
    public RpcPoiBaseInfo currentAddress;
    public transient UserInfoProvider getUserInfoCallback;
    public String searchId;
    public String accKey;
    public String mapType;
    public String coordinate_type;
    public String requester_type;
    public int passengerType;
    public String lang;
    public RpcPoiBaseInfo targetAddress;
    public String order_type;
    public String departure_time;
    public int city_id = -1;
    public int assist;
    public int mansearch;
    public int is_no_cache;
    public int is_test;
    public String entrance;
    public String callFrom;

    /** The query of an address request. */
    public static Map<String, Object> toMap(Context context, AddressParam<?, ?> param) {
        Map<String, Object> map = ParamMaps.common(context, param.productid, param.accKey, param.callerId, param.mapType,
                param.coordinate_type, param.requester_type, param.lang, param.getUserInfoCallback, param.currentAddress);
        map.put("passenger_type", param.passengerType);
        ParamMaps.putIfSet(map, "entrance_page_id", param.entrancePageId);
        return map;
    }

    /** The body of an address request. */
    public Map<String, Object> toCommonMap() {
        return ParamMaps.user(getUserInfoCallback);
    }

    public UserInfoProvider getUserInfoCallback() {
        return getUserInfoCallback;
    }

    public String getSearchId() {
        return searchId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public AddressParam<T, R> clone() {
        try {
            return (AddressParam<T, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
