/*
 * Decides whether a message may be shown by running three checks in order: foreground, then active
 * order, then offline with the screen off, returning true at the first that passes.
 */
package message

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.AppStateUtils
import state.StateManager
import callbacks.MessageCallbacks

class EmergencyTypeCallback : MessageCallbacks.Callback() {
    override fun canShow(isEmergencyType: Boolean): Boolean {
        if (AppStateUtils.ForegroundHelper.isForeground(AppContextHolder.instance().getAppContext())) {
            return true
        }
        // With an active order, only non-emergency messages pass here; emergency ones fall through
        // to the offline and screen check.
        if (StateManager.instance().hasActiveOrder() && !isEmergencyType) {
            return true
        }
        return if (!OnlineStateBusinessService.instance().isOnline && !AppStateUtils.ForegroundHelper.isScreenOn(AppContextHolder.instance().getAppContext())) {
            true
        } else false
    }
}
