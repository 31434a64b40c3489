/*
 * Builds the executor settings from an Apollo toggle, persists them to SharedPreferences and reads
 * them back. saveToPrefs takes fromApollo's result and writes it, so readFromPrefs can later load
 * those values without asking Apollo. Every fallback path gives the same values as defaultConfig:
 * a toggle that is off, an Apollo error, a missing prefs key or a prefs failure. As a result,
 * callers always get a full ExecutorConfig.
 */
package lt

import android.content.Context
import android.content.SharedPreferences
import com.didichuxing.apollo.sdk.Apollo
import nt.ExecLog

object ExecutorConfigStore {
    /**
     * Used both as the SharedPreferences file name and as the Apollo toggle name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    /**
     * Prefs keys, several of which are spelled differently from the Apollo param names read in
     * fromApollo, for example io_max_size versus ioMaxSize.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_STRATEGY = "strategy"
    fun saveToPrefs(context: Context) {
        val config = fromApollo()
        ExecLog.d("save to sp : $config")
        // The editor's apply() at the end updates the in-memory prefs at once and writes the file
        // in the background, reporting no failure.
        val edit = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE).edit()
        edit.apply {
            putInt(KEY_CPU_CORE_OPT, config.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, config.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, config.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, config.keepAliveTime)
            putBoolean(KEY_TRACE, config.trace)
            putInt(KEY_CPU_P, config.cpuPriority)
            putInt(KEY_IO_P, config.ioPriority)
            putInt(KEY_STRATEGY, config.strategy)
        }.apply()
    }
    fun fromApollo(): ExecutorConfig {
        try {
            val toggle =
                Apollo.getToggle(SP_CONFIG_NAME)
            if (toggle.allow()) {
                val experiment = toggle.experiment
                // Each param falls back to its defaultConfig value when the experiment does not
                // set it.
                val cpuCoreOpt = experiment.getParam("cpuCoreOpt", -1)
                val ioMaxSize = experiment.getParam("ioMaxSize", 128)
                val cpuCacheSize = experiment.getParam("cpuCacheSize", 128)
                val keepAliveTime = experiment.getParam("keepAliveTime", 15000L)
                val traceInt = experiment.getParam("trace", 0)
                val cpuPriority = experiment.getParam("cpuPriority", -1)
                val ioPriority = experiment.getParam("ioPriority", -1)
                val strategy = experiment.getParam("strategy", -1)
                // Apollo holds trace as an int, and any non-zero value, such as 2, turns tracing
                // on.
                val trace = traceInt!=0
                return ExecutorConfig(
                    cpuCoreOpt,
                    ioMaxSize,
                    cpuCacheSize,
                    keepAliveTime,
                    trace,
                    cpuPriority,
                    ioPriority,
                    strategy
                )
            } else {
                return defaultConfig()
            }
        } catch (e: Exception) {
            ExecLog.e("Apollo getConfig error: ${e.message}")
            return defaultConfig()
        }
    }
    /**
     * Returns the values last written by saveToPrefs, falling back key by key to the defaults for
     * anything never saved.
     */
    fun readFromPrefs(context: Context): ExecutorConfig {
        return try {
            val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            val ret = ExecutorConfig(
                sp.getInt(KEY_CPU_CORE_OPT, -1),
                sp.getInt(KEY_IO_MAX_SIZE, 128),
                sp.getInt(KEY_CPU_CACHE_SIZE, 128),
                sp.getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                sp.getBoolean(KEY_TRACE, false),
                sp.getInt(KEY_CPU_P, -1),
                sp.getInt(KEY_IO_P, -1),
                sp.getInt(KEY_STRATEGY, -1)
            )
            ExecLog.d("readFromSp: $ret")
            ret
        } catch (e: Exception) {
            ExecLog.e("getConfigSP failed ${e.message}")
            defaultConfig()
        }
    }
    fun defaultConfig(): ExecutorConfig {
        return ExecutorConfig(-1, 128, 128, 15000L, false, -1, -1, -1)
    }
}
