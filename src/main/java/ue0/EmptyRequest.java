/*
 * Request on a SimpleTarget whose buildJson always returns a new empty JSON object; hasTarget only
 * tests the target for null.
 */
package ue0;

import org.json.JSONObject;

import te0.SimpleTarget;

public class EmptyRequest extends BaseRequest {
    public EmptyRequest(SimpleTarget target) {
        super(target);
    }

    @Override
    public boolean hasTarget() {
        return target != null;
    }

    @Override
    public JSONObject buildJson() {
        return new JSONObject();
    }
}
