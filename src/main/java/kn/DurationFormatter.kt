/*
 * Turns a count of seconds into localized text by filling the minute-second string resource with
 * whole minutes and the seconds left over.
 */
package kn

import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

/**
 * @Description:    时间格式化
 */
object DurationFormatter {
    /**
     * 秒转化 mm分ss秒
     * @param timeUnitSecond the timeUnitSecond
     * @return string
     */
    @JvmStatic
    fun formatMinuteSecond(timeUnitSecond: Long): String {
        var timeUnitSecond = timeUnitSecond
        // Negative input shows as zero minutes and zero seconds.
        if (timeUnitSecond < 0) {
            timeUnitSecond = 0L
        }
        // For 125 seconds this gives 2 minutes and 125 − 120 = 5 seconds.
        return String.format(
            AppContextHolder.getInstance().appContext.getString(R.string.common_txt_minute_second),
            TimeUnit.SECONDS.toMinutes(timeUnitSecond),
            timeUnitSecond - TimeUnit.MINUTES.toSeconds(
                TimeUnit.SECONDS.toMinutes(
                    timeUnitSecond
                )
            )
        )
    }

}
