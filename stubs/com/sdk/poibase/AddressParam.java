// Stand-in for the POI SDK's models (not served): the params of an address request or page (typed by the SDK; its type arguments are not read here).
package com.sdk.poibase;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class AddressParam<T, R> implements Serializable, Cloneable {
    public int addressType;
    public String productid;
    public String userId;
    public String phoneNum;
    public String callerId;
    public String entrancePageId;
    public String query;
    public boolean isGlobalRequest;
    public RpcPoiBaseInfo currentAddress;
    public transient UserInfoProvider getUserInfoCallback;
    public String searchId;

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
