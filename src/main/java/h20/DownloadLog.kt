/*
 * Routes download messages two ways: log forwards to a replaceable Logger, while logInfo sends the
 * text as a tracker report under the "log" key and never touches the logger.
 */
package h20

import com.didichuxing.pkg.download.debug.DebugProperties
import com.didichuxing.pkg.download.log.Logger

object DownloadLog {
    const val TAG = "PkgDowloadLog"

    /**
     * Null until init runs, so log calls made earlier are dropped.
     */
    var logger: Logger? = null

    fun init(
          logger: Logger?
    ) {
        this.logger = logger ?: NoOpLogger()
    }

    fun logInfo(msg: String) {
        DownloadTracker.ReportBuilder(2).addParam("log",msg).reportInfo()
    }

    fun log(msg: String, throwable: Throwable? = null) {
        logger?.log(msg, throwable)
    }

    class NoOpLogger : Logger {
        // Only queries the debug flag; nothing is written in either case
        override fun log(msg: String, throwable: Throwable?) {
            throwable?.let {
              if(DebugProperties.isApkInDebug()){

               }
            }?: let {
                if(DebugProperties.isApkInDebug()) {
                }
            }
        }
    }
}
