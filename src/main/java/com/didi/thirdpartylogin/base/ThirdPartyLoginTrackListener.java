/*
 * Receives tracking from ThirdPartyLoginManager: report calls onTrackEvent then onTrackCompleted
 * on a background thread, and reportLegacy calls onLegacyTrack.
 */
package com.didi.thirdpartylogin.base;

import java.util.Map;

public interface ThirdPartyLoginTrackListener {

    void onTrackEvent(AbsThirdPartyLoginBase main, String eventName, String subEventName, Map<String, Object> params);
    void onTrackCompleted(AbsThirdPartyLoginBase main, String eventName, Map<String, Object> paramsObj);

    void onLegacyTrack(String key, AbsThirdPartyLoginBase login);
}
