/*
 * Periodically stores the current time in seconds as the last kill timestamp, so after the process
 * dies the stored value trails the real stop by at most one interval. A flag lets only the first
 * startTimer call schedule the task.
 */
package com.peltelin.driver.other.recoverreport

import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.tools.utils.Schedulers
import java.util.concurrent.atomic.AtomicBoolean

object RecoverReportTimer {

    private val _initFlag = AtomicBoolean(false)

    private val mRunnable = Runnable {
        val currentTimestamp = System.currentTimeMillis() / 1000
        ServingRecoverStorage.setLastKillTimestamp(currentTimestamp)
        LogFacade.l().info(RecoverReportManager.TAG, "更新本地时间戳（轮询）：lastTime = $currentTimestamp")
    }

    fun startTimer(){
        if (_initFlag.get()) {
            LogFacade.l().info(RecoverReportManager.TAG, "already init")
            return
        }
        _initFlag.set(true)
        LogFacade.l().info(RecoverReportManager.TAG, "startTimer")
        // The interval is in seconds, floored at 15. A configured 10 gives 15000 ms, and the first
        // run happens at once.
        val mPollInterval = kotlin.math.max(15, RecoverReportConfig.getPollInterval())
        Schedulers.scheduleAtFixedRate(mRunnable, 0, mPollInterval * 1000L)
    }

}
