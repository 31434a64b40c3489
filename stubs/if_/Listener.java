// Stand-in for the collect SDK (not served): a listener for what the SDK reports, as JSON or as text.
package if_;

import org.json.JSONObject;

public interface Listener {
    void onJsonResult(JSONObject jsonObject);

    void onResult(String data);
}
