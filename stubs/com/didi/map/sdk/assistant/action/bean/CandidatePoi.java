// Stand-in for the voice assistant SDK's destination candidates (speech recogniser host, not rebuilt).
package com.didi.map.sdk.assistant.action.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The places the assistant offers as the new destination. */
public class CandidatePoi {
    @SerializedName("poi_data_list")
    public List<EndPoiData.BaseInfo> poiDataList;
}
