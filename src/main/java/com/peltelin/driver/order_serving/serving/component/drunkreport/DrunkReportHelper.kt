/*
 * Wraps two network calls for drunk-passenger reporting: submitting an answer for an order, and
 * fetching report info while the driver waits for a passenger. Each call forwards to
 * DrunkReportBiz and turns its NetRequestCallback outcome into a simple success or failure
 * callback. A transport error, a missing response or data, or a nonzero errno all count as
 * failure. The trip-info-page variant reuses report and adds a broadcast on success.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport

import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportInfo
import com.peltelin.driver.order_serving.serving.component.drunkreport.model.DrunkReportResult

/**
 * The private constructor blocks instances, so every entry point is reached through the companion
 * object.
 */
class DrunkReportHelper private constructor() {

    interface ReportCallback {

        fun onReportSucceeded(reportInfo: DrunkReportResult.Data)

        fun onReportFailed()
    }

    /**
     * Subclasses send the success broadcast unless they override onReportSucceeded without calling
     * super; onReportFailed is left for them to implement.
     */
    abstract class TripInfoPageReportCallback : ReportCallback {
        override fun onReportSucceeded(reportInfo: DrunkReportResult.Data) {
            BroadcastUtil.sendBroadcast(ACTION_TRIP_DRUNK_REPORT_SUCCEED)
        }
    }

    interface RequestReportInfoCallback {

        fun onRequestSucceeded(requestReportInfo: DrunkReportInfo.Data)

        fun onRequestFailed()
    }

    companion object {

        /** broadcast action sent after a drunk report succeeds */
        const val ACTION_TRIP_DRUNK_REPORT_SUCCEED = "com.didi.sdk.business.api.action.drunk_report_succeed"
        const val REPORT_RESULT_SHOW_DURATION_IN_SECOND = 3
        const val REPORT_LOADING_TIMEOUT = 6000L

        /**
         * A null or empty argument ends the call before any request is made, and onReportFailed
         * runs at once on the caller's thread.
         */
        fun report(orderId: String?, questionId: String?, answerType: String?, callback: ReportCallback) {
            if (TextUtil.isEmpty(orderId) || TextUtil.isEmpty(questionId) || TextUtil.isEmpty(answerType)) {
                LogFacade.l().info("", "report cancel")
                callback.onReportFailed()
                return
            }
            // The emptiness check above ensures none of these is null, so the !! assertions cannot
            // throw.
            DrunkReportBiz.report(orderId!!, questionId!!, answerType!!, object : NetRequestCallback<DrunkReportResult> {
                override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
                    callback.onReportFailed()
                }

                override fun onReceiveResponse(s: String?, reportInfo: DrunkReportResult?) {
                    // The first test also covers a null reportInfo. A response with errno 0 and
                    // data present succeeds, while errno 1 fails even when data is present.
                    if (reportInfo?.data == null || reportInfo.errno != 0 || reportInfo.data == null) {
                        callback.onReportFailed()
                        return
                    }
                    val data = reportInfo.data as DrunkReportResult.Data
                    callback.onReportSucceeded(data)
                }
            })
        }

        /**
         * JvmStatic lets Java code call this as a static method of DrunkReportHelper.
         */
        @JvmStatic
        fun reportTripInfoPage(orderId: String?, questionId: String?, answerType: String,
                               callback: TripInfoPageReportCallback) {
            report(orderId, questionId, answerType, callback)
        }

        /**
         * Unlike report, this does no emptiness check, so an empty orderId is still sent.
         */
        fun requestWhenWaitPassenger(orderId: String, callback: RequestReportInfoCallback) {
            DrunkReportBiz.requestReportInfo(orderId, object : NetRequestCallback<DrunkReportInfo> {
                override fun onReceiveError(s: String?, baseNetResponse: BaseNetResponse?) {
                    callback.onRequestFailed()
                }

                override fun onReceiveResponse(s: String?, drunkReportInfo: DrunkReportInfo?) {
                    // This uses the same failure rule as report: a null response, null data or a
                    // nonzero errno calls onRequestFailed.
                    if (drunkReportInfo?.data == null || drunkReportInfo.errno != 0 || drunkReportInfo.data == null) {
                        callback.onRequestFailed()
                        return
                    }
                    val data = drunkReportInfo.data as DrunkReportInfo.Data
                    callback.onRequestSucceeded(data)
                }
            })
        }

    }

}
