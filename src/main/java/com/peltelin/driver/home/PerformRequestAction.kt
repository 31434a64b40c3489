/*
 * Runs one pass of the handler's steps, each gated by a bit in its flags: header (2 or 4), city id
 * (8), location (32), hot map (512) and a finishing step (64). The retry count starts at zero, and
 * each non-null load adds one.
 */
package com.peltelin.driver.home

import com.peltelin.driver.sdk.util.CityIdUtil
import kotlin.jvm.functions.Function0

class PerformRequestAction(val handler: HomeRepository.RequestHandler) : Function0<Unit> {
    override fun invoke() {
        // Resetting makes the count cover only this pass; for example, flags 2 and 32 with both
        // loads non-null leave it at 2.
        handler.retryCount(handler).set(0)
        if (handler.hasFlag(handler, 2) || handler.hasFlag(handler, 4)) {
            var result: Any? = handler.loadHeader(handler)
            if (result != null) {
                handler.retryCount(handler).incrementAndGet()
            } else {
                handler.clearFlag(handler, 2)
                handler.clearFlag(handler, 4)
                result = Unit
            }
            handler.storeHeader(handler, result)
        }
        if (handler.hasFlag(handler, 8)) {
            // The city id comes back later through the callback, which receives this action.
            CityIdUtil.getInstance().requestCityId(PerformRequestCityCallback(this))
        }
        if (handler.hasFlag(handler, 32)) {
            var locCell: Any? = handler.loadLoc(handler)
            if (locCell != null) {
                handler.retryCount(handler).incrementAndGet()
                if (locCell == null) {
                    handler.clearFlag(handler, 32)
                    locCell = Unit
                }
            } else {
                handler.clearFlag(handler, 32)
                locCell = Unit
            }
            handler.storeLoc(handler, locCell)
        }
        if (handler.hasFlag(handler, 512)) {
            var hotMap: Any? = handler.loadHotMap(handler)
            if (hotMap != null) {
                handler.retryCount(handler).incrementAndGet()
                if (hotMap == null) {
                    handler.clearFlag(handler, 512)
                    hotMap = Unit
                }
            } else {
                handler.clearFlag(handler, 512)
                hotMap = Unit
            }
            handler.storeHotMap(handler, hotMap)
        }
        // The finishing step runs last, after every enabled load above has been stored.
        if (handler.hasFlag(handler, 64)) {
            handler.finishRequest(handler)
        }
    }
}
