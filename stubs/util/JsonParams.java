// Stand-in for the speech SDK's parameter helper (not served): engine parameters as a JSON object.
package util;

import org.json.JSONObject;

import java.util.Map;

public final class JsonParams {
    private JsonParams() {
    }

    public static JSONObject toJson(Map<?, ?> params) {
        return new JSONObject(params);
    }
}
