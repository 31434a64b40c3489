// Stand-in for the identity-collect SDK (not served): the result of a collect run as the server gave it.
package com.didi.safety.onesdk;

import com.didi.safety.onesdk.biometric.AUTHENTICATION_TYPE;

import org.json.JSONObject;

public class CollectResult {
    public int code;
    public String message = "";
    public String oneId;
    public JSONObject raw;
    /** The recognised fields of an OCR run. */
    public JSONObject result;
    public String source;
    public String processType;
    public AUTHENTICATION_TYPE authenticationType;

    public CollectResult() {
    }

    public CollectResult(int code, String message, JSONObject raw) {
        this.code = code;
        this.message = message;
        this.raw = raw;
    }

    public void setOneId(String oneId) {
        this.oneId = oneId;
    }
}
