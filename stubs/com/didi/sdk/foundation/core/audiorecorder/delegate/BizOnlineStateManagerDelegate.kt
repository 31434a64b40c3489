// Stand-in for the trip-recording SDK's delegate (not served): passes each call on to the app's online-state manager.
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager

class BizOnlineStateManagerDelegate(manager: BizOnlineStateManager) : BizOnlineStateManager by manager
