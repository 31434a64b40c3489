// Stand-in for the trip-recording SDK's delegate (not served): passes each call on to the app's sign-in manager.
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager

class BizPassportManagerDelegate(manager: BizPassportManager) : BizPassportManager by manager
