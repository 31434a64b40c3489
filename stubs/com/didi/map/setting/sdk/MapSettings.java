// Stand-in for the map settings SDK (map host, not rebuilt): the assistant follows the driver's voice setting.
package com.didi.map.setting.sdk;

import com.didi.sdk.business.api.BusinessEnv;

public final class MapSettings {

    public static boolean isAssistantAllowed() {
        return BusinessEnv.getInstance().getVoiceConfig().isEnabled();
    }
}
