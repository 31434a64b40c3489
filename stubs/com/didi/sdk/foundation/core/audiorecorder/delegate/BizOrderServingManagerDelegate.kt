// Stand-in for the trip-recording SDK's delegate (not served): passes each call on to the app's order-serving manager.
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager

class BizOrderServingManagerDelegate(manager: BizOrderServingManager) : BizOrderServingManager by manager
