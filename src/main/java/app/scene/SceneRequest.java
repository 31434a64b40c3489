/*
 * Reads a scene request's settings once, from a JSON object supplied through Builder. The
 * constructor pulls each field with optValue, where the default's type picks the matching
 * JSONObject opt method. Missing keys, or a null params object, leave the defaults of empty
 * strings and false. getHost replaces an empty host with HostConfig.DEFAULT_HOST, and toString
 * writes the fields back as JSON.
 */
package app.scene;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.HostConfig;

public class SceneRequest {
    public final Context context;
    public final String greatId;
    public final String token;
    public final String data;
    public final boolean debug;
    public final String debugEnv;
    public final String env;
    public final String host;
    /**
     * May be null when setParams was never called; optValue then returns the defaults.
     */
    public final JSONObject params;

    public SceneRequest(Builder builder) {
        this.context = Builder.getContext(builder);
        this.params = Builder.getParams(builder);

        token = (String) optValue("token", "");
        greatId = (String) optValue("greatId", "");
        data = (String) optValue("data", "");
        // The Boolean cast holds because a Boolean default either takes the optBoolean branch or
        // is returned unchanged.
        debug = (Boolean) optValue("debug", false);
        debugEnv = (String) optValue("debugEnv", "");
        // env is read from the step key, and toString writes it back under step.
        env = (String) optValue("step", "");
        host = (String) optValue("host", "");
    }


    /**
     * 根据key 和 默认值 类型返回 结果
     */
    public <T> Object optValue(String key, T defaultValue) {
        // Example: optValue("debug", false) with params holding debug as the string "true" goes to
        // optBoolean, which accepts that string and yields true.
        if (params != null) {
            if (defaultValue instanceof String) {
                return params.optString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return params.optInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return params.optBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                return params.optLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Double) {
                return params.optDouble(key, (Double) defaultValue);
            } else {
                // Any other default type, including null, returns the raw value or null and
                // ignores the default.
                return params.opt(key);
            }
        }
        return defaultValue;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getGreatId() {
        return greatId;
    }

    public Context getContext() {
        return context;
    }

    public String getHost() {
        // An absent host key leaves host empty, so such requests use the default host.
        return TextUtils.isEmpty(this.host) ? HostConfig.DEFAULT_HOST : this.host;
    }

    public String getDebugEnv() {
        // Returns debugEnv, the value read from "debugEnv".
        return debugEnv;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getData() {
        return data;
    }

    public String getStep() {
        // Returns token, not the step value; ReportManager passes it as the reporter's token.
        return token;
    }

    public String getEnv() {
        // Returns env.
        return env;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("greatId", greatId);
            json.put("token", token);
            json.put("data", data);
            json.put("debug", debug);
            json.put("debugEnv", debugEnv);
            json.put("step", env);
            json.put("host", host);
            // params still holds the source keys, so those values appear twice in the output.
            json.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public final static class Builder{
        public JSONObject params;

        public Context context;

        public Builder(Context context){
            // Keeps only the application context; a null context throws here.
            this.context = context.getApplicationContext();
        }

        public Builder setParams(JSONObject params){
            this.params = params;
            return this;
        }

        public SceneRequest build(){
            return new SceneRequest(this);
        }

        /**
         * Static accessors that the SceneRequest constructor uses to read the builder's fields.
         */
        public static Context getContext(Builder builder){
            return builder.context;
        }

        public static JSONObject getParams(Builder builder){
            return builder.params;
        }
    }
}
