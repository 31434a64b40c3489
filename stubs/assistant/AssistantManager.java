// Stand-in for the voice assistant SDK's manager (speech recogniser host, not rebuilt): ready once the assistant's speech resources are on disk.
package assistant;

import android.content.Context;

import com.didi.map.sdk.assistant.business.EventTracker;
import com.didi.map.sdk.assistant.business.VoiceManager;

import app.assistant.ReportInfo;
import logging.AssistantLogger;

public final class AssistantManager {
    private static final String TAG = "AssistantManager";
    private static volatile AssistantManager instance;

    private AssistantManager() {
    }

    public static AssistantManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AssistantManager.class) {
                if (instance == null) {
                    instance = new AssistantManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady(Context context) {
        return VoiceManager.getInstance().hasResources();
    }

    public void initAssistant() {
        AssistantLogger.getInstance().log(TAG, "initAssistant");
    }

    /** The host's client and page, sent as an analytics event. */
    public void reportInfo(ReportInfo info) {
        EventTracker.newEvent("tech_map_assistant_info")
                .put("type", info.type)
                .put("client_name", info.clientName)
                .put("page_id", info.pageId).track();
    }
}
