/*
 * Reports two guide-bubble events, shown and clicked, each with a user id, a position and a code.
 * Both public methods pass a fixed event id to one private report, which first writes a log line
 * and then sends the tracked event.
 */
package com.didi.map.sdk.assistant.business;

import logging.AssistantLogger;

/**
 * Events of the assistant's guide bubble shown in navigation.
 */
public class VoiceReport {

    public static void reportNavGuideBubbleShow(double lat, double lng, String userId, String code) {
        report("pub_navi_hmi_didi_assistant_guide_sw", lat, lng, userId, code);
    }

    public static void reportNavGuideBubbleClick(double lat, double lng, String userId, String code) {
        report("pub_navi_hmi_didi_assistant_guide_ck", lat, lng, userId, code);
    }

    private static void report(String eventId, double lat, double lng, String userId, String code) {
        AssistantLogger.getInstance().log(AssistantReport.OMEGA_TAG, eventId + " code:" + code);
        // The position is stored in the form AssistantReport.formatLatLng gives. The code is sent
        // twice: once in the log text and once as the event's "code" field.
        EventTracker.newEvent(eventId)
                .put("user_id", userId)
                .put("location", AssistantReport.formatLatLng(lat, lng))
                .put("code", code).track();
    }
}
