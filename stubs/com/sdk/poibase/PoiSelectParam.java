// Stand-in for the POI SDK's models (not served): the params of a POI selection (address page, home/company); typed by the SDK, its type arguments are not read here.
package com.sdk.poibase;

import app.maptrack.UserInfoProvider;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class PoiSelectParam<T, C> implements Serializable, Cloneable {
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
        return "PoiSelectParam{addressType=" + addressType + ", productid='" + productid + "', userId='" + userId
                + "', callerId='" + callerId + "'}";
    }
}
