// Stand-in for the safety SDK's callbacks (not served): where the SDK sends pages to open and its events.
package safetycallback;

import org.json.JSONObject;

public interface EventSink {
    void onOpenUrl(String url);

    void onEvent(JSONObject event);
}
