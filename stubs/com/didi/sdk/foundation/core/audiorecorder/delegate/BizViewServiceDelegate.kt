// Stand-in for the trip-recording SDK's delegate (not served): passes each call on to the app's view service.
package com.didi.sdk.foundation.core.audiorecorder.delegate

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService

class BizViewServiceDelegate(manager: BizViewService) : BizViewService by manager
