/*
 * Builds a request from the filtered Wi-Fi scan results and the current cell, posts it as JSON to
 * the locate endpoint, and parses the reply with Gson. The most confident candidate becomes a
 * LocData. The last request is kept for getRequest. Failures come back as null: no signal sets
 * CODE_103, a network or parse failure sets CODE_301, and an empty answer sets no code.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocData;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.net.NetUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * One network location request: the Wi-Fi access points and cells seen now go to the location
 * service, whose best candidate (GCJ-02) comes back as the answer.
 */
public class DIDINLPRequester {
    /** Path chosen here on the location host of SdkConfig (the code names none). */
    public static final String LOCATE_URL = "https://loc-primary.example/map/loc/locate";
    private static final Gson GSON = new Gson();

    private final Context context;
    private LocationServiceRequest request;

    public DIDINLPRequester(Context context) {
        this.context = context;
    }

    /** The request last sent (null before request). */
    public LocationServiceRequest getRequest() {
        return request;
    }

    /** The service's answer, or null with err set when nothing was seen or the service failed. */
    public LocData request(ErrInfo err) {
        request = new LocationServiceRequest();
        WifiManagerWrapper wifiManager = WifiManagerWrapper.getInstance();
        request.wifis = wifiManager.filterScanResults(wifiManager.getScanResults(), true);
        request.cell = CellManager.getInstance(context).getCell();
        // There is nothing to send when there are no Wi-Fi results, the serving cell id is 0 and
        // no neighbour cells are listed.
        if (request.wifis.isEmpty() && request.cell.cellid_bsid == 0 && request.cell.neighcells.isEmpty()) {
            err.setErrNo(ErrInfo.CODE_103);
            return null;
        }
        LocationServiceResponse response;
        try {
            response = GSON.fromJson(NetUtils.post(LOCATE_URL, GSON.toJson(request)), LocationServiceResponse.class);
        } catch (IOException | JsonParseException e) {
            LogHelper.logDetail("nlp request failed: " + e.getMessage());
            err.setErrNo(ErrInfo.CODE_301);
            return null;
        }
        // An empty answer returns null without setting an error code, so err keeps whatever it
        // held before.
        if (response == null || response.locations == null || response.locations.isEmpty()) {
            return null;
        }
        location_info_t best = response.locations.get(0);
        // Strictly greater keeps the earliest of equal candidates: confidences 0.6, 0.8, 0.8 pick
        // the second.
        for (location_info_t candidate : response.locations) {
            if (candidate.confidence > best.confidence) {
                best = candidate;
            }
        }
        LocData locData = new LocData();
        locData.lon = best.lon_gcj;
        locData.lat = best.lat_gcj;
        locData.confidence = best.confidence;
        // The provider is wifi whenever any access point was sent, even if a cell was sent too.
        locData.provider = request.wifis.isEmpty() ? "cell" : "wifi";
        locData.coordinateType = 1;
        locData.timestamp = System.currentTimeMillis();
        return locData;
    }
}
