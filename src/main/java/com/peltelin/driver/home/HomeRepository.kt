/*
 * Each request call invokes the previous handler's cancel action, then makes a new RequestHandler,
 * records it as current and runs its perform action, so only one round is current at a time. A
 * handler holds its round's flags, canceled flag, sent count and the tags of the four part
 * requests, and its accessors let outside actions read and set them. Part answers pass through
 * deliver to the Listener's onLoaded, keyed by flag. They are dropped once the round is canceled
 * or its listener is removed.
 */
package com.peltelin.driver.home

import com.didi.sdk.business.api.AccountApi
import com.didi.sdk.business.api.CityInfoProvider
import com.didi.sdk.business.core.home.api.HomeApiRequest
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.google.gson.JsonObject
import com.peltelin.driver.home.model.HomeResponse
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The home page's loads from the driver backend: the header (the home index), the driver's place,
 * the hot map around the driver and the reward of the city. [request] starts a round, a
 * [RequestHandler] run by [PerformRequestAction], that loads the parts its flags name; a new round
 * cancels the one before ([CancelAction]). The paths of the place, hot-map and reward requests are
 * chosen here (the tree names none).
 */
class HomeRepository(private val listener: Listener) {

    /** Hears the answers of a round: each part's response (null on error), then the round's end. */
    interface Listener {
        /**
         * part is one FLAG_ value; response is null when that load failed.
         */
        fun onLoaded(part: Int, response: BaseNetResponse?)

        /** The round has sent its loads; [started] of them are under way. */
        fun onRequestFinished(started: Int)
    }

    /**
     * The last round started; it is kept after the round ends, so cancel may reach a finished
     * round.
     */
    private var current: RequestHandler? = null

    /** Starts a round loading the parts of [flags] (the FLAG_ values; [FLAG_FINISH] to hear its end). */
    fun request(flags: Int): RequestHandler {
        // The old round is cancelled before the new one is recorded, so only the new round is
        // current when perform runs.
        cancel()
        val handler = RequestHandler(flags, listener)
        current = handler
        handler.perform()
        return handler
    }

    fun cancel() {
        current?.cancel?.invoke()
    }

    /**
     * One round of home loads. The accessors that take a handler read the one given (the actions
     * pass this one).
     */
    class RequestHandler(flags: Int, private var listener: Listener?) {
        /**
         * Flags, canceled and the count are atomic because they are also changed from callbacks,
         * such as the city callback, not only by the caller.
         */
        private val flags = AtomicInteger(flags)
        private val canceled = AtomicBoolean(false)
        /**
         * Counts loads that were sent (the city callback adds one for a sent reward load);
         * finishRequest reports this count as started.
         */
        private val retryCount = AtomicInteger(0)
        /**
         * Tags of the part requests, set by the store functions; for a reward that was not sent,
         * Unit is stored.
         */
        private var headerRequest: Any? = null
        private var locRequest: Any? = null
        private var hotMapRequest: Any? = null
        private var rewardRequest: Any? = null

        val perform = PerformRequestAction(this)
        val cancel = CancelAction(this)

        fun isCanceled(): Boolean = canceled.get()

        fun canceled(handler: RequestHandler): AtomicBoolean = handler.canceled

        fun retryCount(handler: RequestHandler): AtomicInteger = handler.retryCount

        fun currentRetryCount(handler: RequestHandler): Int = handler.retryCount.get()

        /**
         * Bit test on the current flags. For example, with flags 40 (reward and place), 40 and 8
         * is 8, so the reward is wanted; after clearFlag with 8 the flags are 32 and the test is
         * false.
         */
        fun hasFlag(handler: RequestHandler, flag: Int): Boolean = handler.flags.get() and flag != 0

        fun clearFlag(handler: RequestHandler, flag: Int) {
            handler.flags.updateAndGet { it and flag.inv() }
        }

        /** Hands later answers to [listener] instead (null: to no one). */
        fun cancelRequest(handler: RequestHandler, listener: Listener?) {
            handler.listener = listener
        }

        fun headerRequest(handler: RequestHandler): Any? = handler.headerRequest

        fun locRequest(handler: RequestHandler): Any? = handler.locRequest

        fun hotMapRequest(handler: RequestHandler): Any? = handler.hotMapRequest

        fun rewardRequest(handler: RequestHandler): Any? = handler.rewardRequest

        /** Sends the home index request; its tag, or null when it could not be sent. */
        fun loadHeader(handler: RequestHandler): Any? =
            HomeApiRequest.requestHomeIndex(object : NetRequestCallback<HomeDIndexResponse> {
                // The answer and the error both go through deliver, so a canceled round hears
                // neither; an error arrives as null.
                override fun onReceiveResponse(id: String?, response: HomeDIndexResponse?) {
                    handler.deliver(FLAG_HEADER, response)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    handler.deliver(FLAG_HEADER, null)
                }
            }, true, HashMap())

        /**
         * Place and hot map send only the common params; the reward adds city_id, so dGetReward
         * carries lat, lng and city_id.
         */
        fun loadLoc(handler: RequestHandler): Any? = handler.load(FLAG_LOC, params("dGetLocInfo").build())

        fun loadHotMap(handler: RequestHandler): Any? = handler.load(FLAG_HOT_MAP, params("dGetHotMap").build())

        fun loadReward(handler: RequestHandler, cityId: String): Any? =
            handler.load(FLAG_REWARD, params("dGetReward").addParam("city_id", cityId).build())

        fun storeHeader(handler: RequestHandler, request: Any?) {
            handler.headerRequest = request
        }

        fun storeLoc(handler: RequestHandler, request: Any?) {
            handler.locRequest = request
        }

        fun storeHotMap(handler: RequestHandler, request: Any?) {
            handler.hotMapRequest = request
        }

        fun storeReward(handler: RequestHandler, request: Any?) {
            handler.rewardRequest = request
        }

        fun finishRequest(handler: RequestHandler) {
            // Reports how many loads were sent, not how many answered; with no listener, nothing
            // is heard.
            handler.listener?.onRequestFinished(handler.retryCount.get())
        }

        /**
         * Every part request shares this base: the session id, POST, and the city provider's lat
         * and lng as read when the load is made.
         */
        private fun params(path: String): NetParam.Builder {
            val city = CityInfoProvider.getInstance()
            return NetParam.Builder()
                .setSessionId(AccountApi.getInstance().sessionId)
                .setBaseUrl(path)
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("lat", city.lat)
                .addParam("lng", city.lng)
        }

        /**
         * Answers are parsed as HomeResponse with a raw JsonObject body, left for the listener to
         * read; the request manager's return value becomes the part's tag.
         */
        private fun load(part: Int, param: NetParam): Any? =
            NetRequestManager.getInstance().request(param, object : NetRequestCallback<HomeResponse<JsonObject>> {
                override fun onReceiveResponse(id: String?, response: HomeResponse<JsonObject>?) {
                    deliver(part, response)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    deliver(part, null)
                }
            })

        /**
         * Reads this handler's canceled flag and listener when the answer arrives, so a cancel or
         * cancelRequest after sending still stops it.
         */
        private fun deliver(part: Int, response: BaseNetResponse?) {
            if (!isCanceled()) {
                listener?.onLoaded(part, response)
            }
        }
    }

    companion object {
        /**
         * Each flag is a single bit, so parts combine with or: FLAG_ALL is 2 + 8 + 32 + 64 + 512 =
         * 618.
         */
        const val FLAG_HEADER = 2
        const val FLAG_REWARD = 8
        const val FLAG_LOC = 32
        const val FLAG_FINISH = 64
        const val FLAG_HOT_MAP = 512
        const val FLAG_ALL = FLAG_HEADER or FLAG_REWARD or FLAG_LOC or FLAG_FINISH or FLAG_HOT_MAP
    }
}
