/*
 * Reports message events (remind switch, push arrival, pull success, remind check) to an analytics
 * SDK and logs each report. Callers fill a TrackParams; each trackX method picks the event name,
 * track unpacks the fields, and reportEvent builds the key/value map, reading the business id from
 * businessInfo JSON when the given id is 0. parseIds turns an ids JSON string into the TrackExtra
 * whose request, workflow and scene ids join the map. The JSON helpers print parse errors and
 * return defaults instead of throwing.
 */
package app.tracking2;

import android.text.TextUtils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgTrack {

    public static final String MSG_ID_KEY = "msg_id";
    public static final String BUSINESS_ID_KEY = "business_id";
    public static final String SOURCE_KEY = "source";
    public static final String APP_TYPE_KEY = "app_type";
    public static final String TYPE_KEY = "type";

    public static final String REQ_ID_KEY = "req_id";
    public static final String WORKFLOW_ID_KEY = "workflow_id";
    public static final String SCENE_ID_KEY = "scene_id";

    /**
     * Inputs for one event; remindType stays STATE_UNSET (-1) unless set and is reported as is,
     * and a null ids leaves the extra ids out.
     */
    public static class TrackParams {
        public static final int STATE_UNSET = -1;
        public static final int STATE_OFF = 0;
        public static final int STATE_ON = 1;
        public String msgId;
        public int businessId;
        public String businessInfo;
        public String source;
        public String appType;
        public int remindType = STATE_UNSET;
        public TrackExtra ids;
    }

    public static final String REMIND_SWITCH_EVENT = "msg_remind_sw";
    public static final String PUSH_ARRIVE_EVENT = "msg_push_arrive";
    public static final String PULL_SUCCESS_EVENT = "msg_pull_success";
    public static final String REMIND_CHECK_EVENT = "msg_remind_ck";

    public static void trackRemindSwitch(TrackParams params) {
        track(REMIND_SWITCH_EVENT, params);
    }

    public static void trackPushArrive(TrackParams params) {
        track(PUSH_ARRIVE_EVENT, params);
    }

    public static void trackPullSuccess(TrackParams params) {
        track(PULL_SUCCESS_EVENT, params);
    }

    public static void trackRemindCheck(TrackParams params) {
        track(REMIND_CHECK_EVENT, params);
    }

    /**
     * params must be non-null; its fields reach reportEvent unchanged.
     */
    public static void track(String event, TrackParams params) {
        reportEvent(event, params.msgId, params.businessId, params.businessInfo, params.source, params.appType, params.remindType, params.ids);
    }

    /**
     * Returns "" both when p_id is absent and when ids is not valid JSON, since the exception is
     * printed rather than thrown.
     */
    public static String parsePid(String ids) {
        try {
            JSONObject jsonObject = new JSONObject(ids);
            return jsonObject.optString("p_id", "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Prefers key businessid and falls back to business_id only when the first yields 0, so
     * {"business_id":7} gives 7; empty input or bad JSON gives 0.
     */
    public static int parseBusinessId(String businessInfo) {
        int businessId = 0;
        if (TextUtils.isEmpty(businessInfo)) {
            return businessId;
        }
        try {
            JSONObject jsonObject = new JSONObject(businessInfo);

            businessId = jsonObject.optInt("businessid", 0);
            if (businessId == 0) {
                businessId = jsonObject.optInt("business_id", 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return businessId;
        }
        return businessId;
    }

    public static void reportEvent(String eventName, String msgId, int businessId, String businessInfo,
                                   String source, String appType, int remindType, TrackExtra trackExtra) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(BUSINESS_ID_KEY, businessId);
        map.put(MSG_ID_KEY, msgId);
        map.put(TYPE_KEY, remindType);

        // Zero means no id was given, so it is read from businessInfo; the put below overwrites
        // the earlier entry, giving the map and the log line the resolved id.
        if (businessId == 0) {
            businessId = parseBusinessId(businessInfo);
        }
        map.put(BUSINESS_ID_KEY, businessId);

        map.put(SOURCE_KEY, source);
        map.put(APP_TYPE_KEY, appType);
        // Extra ids are added only when present; pId is never put in the map.
        if (trackExtra != null) {
            map.put(REQ_ID_KEY, trackExtra.reqId);
            map.put(WORKFLOW_ID_KEY, trackExtra.workflowId);
            map.put(SCENE_ID_KEY, trackExtra.sceneId);
        }
        Omega.trackEvent(eventName, "", map);
        // Logs the same fields as the map, without the extra ids.
        MsgLogger.log("TrackUtil#track event=" + eventName + ", msgId=" + msgId + ", businessId=" + businessId + ", source=" + source + ", appType=" + appType + ", remindType=" + remindType);
    }

    /**
     * Always returns a TrackExtra: on bad JSON its fields stay null, while valid JSON with a
     * missing key gives "" for that field.
     */
    public static TrackExtra parseIds(String ids) {
        TrackExtra extra = new TrackExtra();
        try {
            JSONObject jsonObject = new JSONObject(ids);
            extra.pId = jsonObject.optString("p_id", "");
            extra.reqId = jsonObject.optString("req_id", "");
            extra.workflowId = jsonObject.optString("workflow_id", "");
            extra.sceneId = jsonObject.optString("scene_id", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extra;
    }

    public static class TrackExtra{
        public String pId;
        public String reqId;
        public String workflowId;
        public String sceneId;
    }

    /**
     * Copies each top-level key and value into a HashMap without converting nested objects;
     * returns null for null input or when a get throws.
     */
    public static HashMap<String, Object> toMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Iterator keys = jsonObject.keys();
        HashMap<String, Object> kvs = new HashMap<>();
        if (keys != null) {
            try {
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    kvs.put(key, jsonObject.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return kvs;
    }
}
