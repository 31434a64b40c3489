// Stand-in for the POI SDK's models (not served): the params of an address request or page.
package com.sdk.poibase;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class AddressParam implements Serializable, Cloneable {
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

    public String getSearchId() {
        return searchId;
    }

    @Override
    public AddressParam clone() {
        try {
            return (AddressParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
