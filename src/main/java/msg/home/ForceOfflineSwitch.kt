/*
 * Asks ToggleApi for the named toggle on every call, so the answer follows remote toggle changes
 * with nothing cached.
 */
package msg.home

import com.didi.sdk.business.api.ToggleApi

/**
 * Toggle "hh_block_msg_end_off": when on, a force-offline message always takes the driver offline.
 */
object ForceOfflineSwitch {
    private const val TOGGLE_NAME = "hh_block_msg_end_off"

    fun isBlockMsgEnabled(): Boolean = ToggleApi.getInstance().get(TOGGLE_NAME).allow()
}
