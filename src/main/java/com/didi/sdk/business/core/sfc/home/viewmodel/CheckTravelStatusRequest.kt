/*
 * Starts the travel-status check and wraps the caller's lambda so it receives success, status and
 * message.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz

suspend fun checkTravelStatusRequest(travelId:String?, block: (success:Boolean?, status:Int?, msg:String?)->Unit){
    SFCHomeBiz.checkTravelStatus(travelId, CheckTravelStatusCallback(block))
}
