/*
 * Holds a request's parameter map and JSON body, both created empty and changed in place.
 */
package uf0;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RequestParams {
    public HashMap<String, Object> params;
    public JSONObject json;

    public RequestParams() {
        this.params = new HashMap<>();
        this.json = new JSONObject();
    }

    public int putParam(String key, String value) {
        this.params.put(key, value);
        return 0;
    }

    public JSONObject getJson() {
        return this.json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    /**
     * Clears before copying, so a null map throws with the old entries already gone.
     */
    public int setParams(Map<String, Object> params) {
        this.params.clear();
        this.params.putAll(params);
        return 0;
    }

    /**
     * Returns a shallow copy under an unchecked cast to String values.
     */
    public Map<String, String> getParams() {
        return (Map<String, String>) this.params.clone();
    }
}
