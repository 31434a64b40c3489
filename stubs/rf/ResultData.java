// Stand-in for the OCR SDK (not served): the result of an OCR run (code, message and the recognised fields).
package rf;

import org.json.JSONObject;

public class ResultData {
    public int code;
    public String message;
    public JSONObject result;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }
}
