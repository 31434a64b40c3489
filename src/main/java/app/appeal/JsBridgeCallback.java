/*
 * Callback interface that receives an action name and its JSON response.
 */
package app.appeal;

import org.json.JSONObject;

public interface JsBridgeCallback {
    void respond(String action, JSONObject response);
}
