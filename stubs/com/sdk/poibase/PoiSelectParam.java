// Stand-in for the POI SDK's models (not served): the params of a POI selection (address page, home/company).
package com.sdk.poibase;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class PoiSelectParam implements Serializable, Cloneable {
    public int addressType;
    public String productid;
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
    public String searchId;

    public String getSearchId() {
        return searchId;
    }

    @Override
    public PoiSelectParam clone() {
        try {
            return (PoiSelectParam) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "PoiSelectParam{addressType=" + addressType + ", productid='" + productid + "', userId='" + userId
                + "', callerId='" + callerId + "'}";
    }
}
