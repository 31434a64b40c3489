/*
 * Base for requests bound to a Target, with subclass hooks for a presence check and a JSON body.
 */
package ue0;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import te0.Target;

public abstract class BaseRequest {

    public Target target;

    public BaseRequest(Target target) {
        this.target = target;
    }

    public abstract boolean hasTarget();

    public abstract JSONObject buildJson();

    /**
     * Parses the target's payload into a JSON object, or returns an empty one when the payload is
     * null or empty. A null target throws IllegalArgumentException, and malformed text throws
     * JSONException.
     */
    public JSONObject getJson() throws JSONException {
        if (target == null) {
            throw new IllegalArgumentException("target is null");
        }
        String payload = target.getPayload();
        JSONObject json = new JSONObject();
        if (!TextUtils.isEmpty(payload)) {
            json = new JSONObject(payload);
        }

        return json;
    }

    public Target getTarget() {
        return target;
    }
}
