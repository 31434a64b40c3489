/*
 * Declares what a host gives the assistant: session, order, driver and passenger ids, location and
 * POI. It also has hooks for voice state, recognition results and closing the panel.
 */
package com.didi.map.sdk.assistant.business;

import app.assistant.SimpleCallback;

import com.didi.map.sdk.assistant.orange.Latlng;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public interface AssistantHost {

    String getSessionId();

    String getOrderId();

    String getDriverId();

    String getPassengerId();

    Latlng getLatlng();

    void setVoiceEnabled(boolean enabled);

    RpcPoiBaseInfo getPoiInfo();

    void onRecognizeResult(boolean success, SimpleCallback finish);

    void setListening(boolean listening);

    void dismissVoicePanel();
}
