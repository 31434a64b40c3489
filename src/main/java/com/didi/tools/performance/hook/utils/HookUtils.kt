/*
 * Decides, per device, whether three performance hooks are enabled, based on remote toggles. Each
 * check returns false when its toggle is not allowed, with the toggle off by default. It then
 * reads a comma-separated model list from that toggle's experiment parameters and compares each
 * trimmed entry with DeviceInfo.getModel(). The I/O thread count hook uses an allow list, and the
 * other two use a block list, each read from its own toggle.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import kotlin.jvm.JvmStatic
import device.DeviceInfo

class HookUtils {
    companion object {
        const val WHITE_MODELS_KEY = "white_models"
        const val BLACK_MODELS_KEY = "black_models"
        const val HOOK_IO_THREAD_COUNT_KEY = "hook_io_thread_count"
        const val HOOK_IO_THREAD_COUNT_CHECK_KEY = "hook_io_thread_count_check"
        const val THREAD_SUSPEND_ABORT_HOOK_KEY = "thread_suspend_abort_hook"

        // Enabled when the toggle is on and either no white list is set or the device model is on it.
        @JvmStatic
        fun isHookIoThreadCountEnabled(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT_KEY, false)
            if (!toggle.allow()) return false
            val models = toggle.getExperiment()
                .getParam(WHITE_MODELS_KEY, "")
            // An empty allow list means every model qualifies.
            if (TextUtils.isEmpty(models)) {
                return true
            }
            val model = DeviceInfo.getModel()
            val whiteModels = models.split(",")
            for (s in whiteModels) {
                val temp = s.trim()
                // The match is exact and case-sensitive, and blank entries such as the gap in
                // "A,,B" are skipped. With "A, B" and model "B", the trimmed "B" matches and this
                // returns true.
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(temp, model)) {
                    return true
                }
            }
            return false
        }

        // Enabled when the toggle is on and the device model is not on the black list.
        @JvmStatic
        fun isHookIoThreadCountCheckEnabled(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT_CHECK_KEY, false)
            if (!toggle.allow()) return false
            val models = toggle.getExperiment()
                .getParam(BLACK_MODELS_KEY, "")
            // An empty block list enables the hook on every model.
            if (TextUtils.isEmpty(models)) {
                return true
            }
            val model = DeviceInfo.getModel()
            val blackModels = models.split(",")
            for (s in blackModels) {
                val temp = s.trim()
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(temp, model)) {
                    return false
                }
            }
            return true
        }

        // Enabled when the toggle is on and the device model is not on the black list.
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            // Reads the same black_models key as the check above, but from this toggle's own
            // experiment, so the two lists are set separately.
            val toggle = Apollo.getToggle(THREAD_SUSPEND_ABORT_HOOK_KEY, false)
            if (!toggle.allow()) return false
            val models = toggle.getExperiment()
                .getParam(BLACK_MODELS_KEY, "")
            if (TextUtils.isEmpty(models)) {
                return true
            }
            val model = DeviceInfo.getModel()
            val blackModels = models.split(",")
            for (s in blackModels) {
                val temp = s.trim()
                if (!TextUtils.isEmpty(temp) && TextUtils.equals(temp, model)) {
                    return false
                }
            }
            return true
        }
    }
}
