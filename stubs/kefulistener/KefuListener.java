// Stand-in for the customer-service voice SDK's listener (not served): hears the results of a voice session.
package kefulistener;

import org.json.JSONObject;

/** Results of a customer-service voice session. */
public interface KefuListener {
    void onUploadFinish(JSONObject param);

    void onLocalFinish(JSONObject param);

    void onNotify(String param);
}
