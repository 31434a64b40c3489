/*
 * Sets up a JVMTI agent for the running app and then gives callers access to its native features.
 * init loads the config and checks the API level range and ABI through isAvailable. Only if that
 * check passes does it load the native library, attach the agent and report that JVMTI is enabled.
 * While the agent attaches, the runtime is switched to JDWP-allowed and Java-debuggable through
 * NativeLib, and it is switched back right after. The listener, loaded-class and stack-trace calls
 * go straight to the same NativeLib instance.
 */
package draretia

import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import config.JvmTiConfig
import device.DeviceInfo
import report.Reporter
import util.LogCat
import abi.isAvailable

object DrareTia {

    /**
     * jvmTi开关，是否开启
     */
    var jvmTiEnable = false

    /**
     * The one native bridge used for the runtime flag changes, the listener, class lookup and
     * stack traces.
     */
    private val jvmtiLib: NativeLib = NativeLib()

    /**
     * 是否开启hack调试模式(ps:相当于debug包一样)
     */
    private var isHack = false


    private const val LIB_NAME = "libjvmtiapm.so"

    /**
     * 是否开启Jvm listener 事件
     */
    private var startTiListener = false

    /**
     * 不包含armv7
     */
    private const val SUPPORT_ABI = "arm64-v8a"
    private const val TAG = "jvmti"

    fun init(context: Context) {
        LogCat.getLogger().i(TAG, "JVMTI core init start...")
        JvmTiConfig.instance.init(context)

        // The range runs from P up to UPSIDE_DOWN_CAKE and only arm64-v8a is accepted. If the
        // check fails, nothing is loaded and jvmTiEnable stays false.
        if (isAvailable(Build.VERSION_CODES.P, Build.VERSION_CODES.UPSIDE_DOWN_CAKE, SUPPORT_ABI, context)) {
            System.loadLibrary("jvmtiapm")
            // Only the bare library name is passed, so the agent is found through this class
            // loader.
            attachAgent(LIB_NAME, javaClass.classLoader!!)
            jvmTiEnable = true
            Reporter.instance.report(listOf("jvmti_state" to "enable"))
        }
    }

    private fun attachAgent(agentPath: String, classLoader: ClassLoader) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            LogCat.getLogger().i(TAG, "package Release need hack")
            // The attach call sits between enableHack and resetHack, so the debuggable flags are
            // on only while it runs.
            enableHack()
            Debug.attachJvmtiAgent(agentPath, null, classLoader)
            resetHack()
        } else {
            LogCat.getLogger().e(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }

    private fun enableHack() {
        var jdwpResult = jvmtiLib.setJdwpAllow(true)
        var javaResult = jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)
        // Any nonzero native result counts as a failure. The exception then carries device
        // details, and isHack stays false.
        if ((jdwpResult != 0) ||
            (javaResult != 0)
        ) {
            throw JvmTiEnvFailException(DeviceInfo.romName(), DeviceInfo.brand(), DeviceInfo.model(), DeviceInfo.abi())
        }
        isHack = true
        LogCat.getLogger().i(TAG, "hackRelease")
    }

    fun attachListener() {
        jvmtiLib.attachInit()
        startTiListener = true
    }

    fun detachListener() {
        // A repeat call only logs, so attachRelease runs at most once for each attachListener.
        if (startTiListener) {
            jvmtiLib.attachRelease()
            startTiListener = false
        } else {
            LogCat.getLogger().i(TAG, "TiListener has been removed already!")
        }
    }

    fun fetchLoadedClasses(list: List<String>) {
        jvmtiLib.getLoadedClasses(list)
    }


    private fun resetHack() {
        if (isHack) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            isHack = false
            LogCat.getLogger().i(TAG, "resetHack")
        }
    }

    fun stackTraceOf(thread: Thread, maxCount: Int): String {
        val stackTrace = jvmtiLib.getStackTrace(thread, maxCount)
        // The full trace is logged on a new line before it is returned.
        LogCat.getLogger().i(TAG, "getStackTrace\r\n$stackTrace")
        return stackTrace
    }
}
