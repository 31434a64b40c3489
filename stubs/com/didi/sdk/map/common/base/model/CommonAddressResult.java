// Stand-in for the map SDK's common models (not served): the point a user confirmed on the map, with how it was chosen.
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

public class CommonAddressResult implements Serializable {
    private RpcPoi address;
    private boolean isRecommend;
    private String displayText;
    private RpcPoi sugPoi;
    private String operation;
    private String resultType;

    public CommonAddressResult(RpcPoi address, boolean isRecommend, String displayText) {
        this.address = address;
        this.isRecommend = isRecommend;
        this.displayText = displayText;
    }

    public RpcPoi getAddress() {
        return address;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public RpcPoi getSugPoi() {
        return sugPoi;
    }

    public void setSugPoi(RpcPoi sugPoi) {
        this.sugPoi = sugPoi;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }
}
