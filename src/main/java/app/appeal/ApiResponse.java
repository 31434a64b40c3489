/*
 * Builds a JSON reply: the constructor fixes tag, code and message, put adds result entries and
 * returns this for chaining, and build writes code, message and result into json for getJson.
 * getJson returns null until build has run, and tag never appears in the JSON.
 */
package app.appeal;

import androidx.annotation.NonNull;

import report.ErrorReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiResponse {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_ERROR = 1001;
    public static final int CODE_CANCELED = 1002;
    public static final int CODE_PARAM_ERROR = 1003;

    @NonNull
    public final Map<String, Object> result;
    public final String tag;
    public final int code;
    public final String message;
    public String json;

    public ApiResponse(String tag) {
        this(tag, CODE_SUCCESS, "SUCCESS");
    }

    public ApiResponse(String tag, int code, String message) {
        this.tag = tag;
        this.code = code;
        this.message = message;
        result = new HashMap<>();
    }

    public ApiResponse put(String name, Object value) {
        result.put(name, value);
        return this;
    }

    public ApiResponse build() {
        String json = "{}";
        try {
            JSONObject object = new JSONObject();
            object.put("code", this.code);
            object.put("message", this.message);
            // An empty result goes out as the string "{}", not a nested object, so the output
            // reads "result":"{}".
            if (result.isEmpty()) {
                object.put("result", "{}");
            } else {
                object.put("result", new JSONObject(this.result));
            }
            json = object.toString();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        this.json = json;
        return this;
    }

    public String getJson() {
        return json;
    }
}
