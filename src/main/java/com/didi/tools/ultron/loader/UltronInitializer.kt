/*
 * Does one-time SDK setup: initSync and initAsync share one AtomicBoolean, so only the first call
 * of either kind runs initInternal. initInternal stores a copy of the Configuration (or a default
 * one), installs a Logger, and then sets up and loads native libraries through SoLoader. The sync
 * path does that work on the caller's thread. The async path runs it in an IO coroutine and hands
 * the coroutine's Job to SoLoader. In both paths the optional callback is posted to the main
 * dispatcher.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import android.util.Log
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object UltronInitializer {

    /**
     * The flag is set before the work starts, so later calls return at once, even while async
     * loading is still running.
     */
    private var initialized: AtomicBoolean = AtomicBoolean(false)

    private lateinit var configuration: Configuration

    var downloadListeners: MutableList<DownloadListener> = mutableListOf()

    /**
     * 同步初始化
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initSync(context: Context, config: Configuration? = null, initFinishedCallback: (() -> Unit)? = null) {
        // This log line only appears when the caller passes a Configuration that has a logger,
        // because the global Logger is not installed yet.
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.log("ultron_init", "initSync exec...")
            initInternal(context, config)
            // The callback runs only after initInternal has returned, and it is always dispatched
            // to Main, even when the caller is already on the main thread.
            initFinishedCallback?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    it()
                }
            }
        }
    }

    /**
     * 异步初始化
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initAsync(context: Context, config: Configuration? = null, initFinishedCallback: (() -> Unit)? = null) {
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.log("ultron_init", "initAsync exec...")
            val loadSoJob: Job = GlobalScope.launch(Dispatchers.IO) {
                initInternal(context, config)
                initFinishedCallback?.let {
                    // 回调给业务方的代码在main线程上执行
                    GlobalScope.launch(Dispatchers.Main) {
                        it()
                    }
                }
            }
            // addJob is called after launch, so the Job may already be running or finished by the
            // time SoLoader receives it.
            SoLoader.addJob(loadSoJob)
        }
    }

    fun removeDownloadListener(listener: DownloadListener) {
        downloadListeners.remove(listener)
    }

    fun addDownloadListener(listener: DownloadListener) {
        downloadListeners.add(listener)
    }

    /**
     * 内部初始化逻辑
     */
    private fun initInternal(context: Context, config: Configuration? = null) {
        val beginTime = System.currentTimeMillis()

        // Configuration is a data class, so copy() makes a shallow copy. With a null config, every
        // field takes its default.
        configuration = config?.copy() ?: Configuration()
        // Example: with no logger given, a DefaultLogger is built with Log.VERBOSE, the default
        // minloggingLevel.
        val logger: Logger = configuration.logger ?: Logger.DefaultLogger(configuration.minloggingLevel)
        Logger.install(logger)

        Logger.current().log("UltronInitializer", "initInternal version=0.0.18.8.3 config=$config ")
        Logger.current().log(
            "{ultron_opt_IOThread}",
            "ultron real initialize start! time: $beginTime"
        )
        // setup must receive the Context before load is called.
        SoLoader.setup(context)
        SoLoader.load()

        val endTime = System.currentTimeMillis()

        Logger.current().log(
            "{ultron_opt_IOThread}",
            "ultron real initialize finished! real cost: ${endTime - beginTime}"
        )
    }

    fun getConfiguration(): Configuration {
        // If this is read before initialization, it stores a default Configuration, and a later
        // initInternal replaces it.
        if (!UltronInitializer::configuration.isInitialized) {
            configuration = Configuration()
        }
        return configuration
    }

    data class Configuration @JvmOverloads constructor(
        /**
         * 初始化时可以自定义Logger，未指定时使用SDK中默认的Logger
         */
        val logger: Logger? = null,
        /**
         * 初始化时可以指定Reporter
         */
        val reporter: Reporter? = null,
        /**
         * ultron Controller
         */
        val controller: Controller? = null,
        /**
         * SoLoader内部事件的对外key
         */
        val soLoaderEventKey: String = "tech_ultron_load",
        /**
         * Logger minimum logging level
         */
        val minloggingLevel: Int = Log.VERBOSE,
        /**
         * 网络检测
         */
        val networkCheckUrl: String = "https://img.cdn.example/static/businessapp/accesscheck"
    )
}
