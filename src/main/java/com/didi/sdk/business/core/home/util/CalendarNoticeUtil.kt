/*
 * Builds CalendarUtil.EventParams for a calendar event from a nullable calendar notice.
 */
package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.tools.utils.TextUtil

fun CalendarNoticeInfo?.toEventParams(): CalendarUtil.EventParams? {
    // A blank description or any null start, duration or remind time gives null; otherwise, for
    // example, start 1000, duration 1800 and remind 700 are multiplied by 1000 into 1,000,000 to
    // 2,800,000, with (1000-700)/60 = 5 minutes of notice, where integer division truncates.
    return if (TextUtil.isEmpty(this?.description) || this?.startTime == null || this.duration == null || this.remindTime == null) {
        null
    } else CalendarUtil.EventParams(
        this.title ?: "",
        this.description ?: "",
        start = this.startTime!! * 1000,
        end = (this.startTime!! + this.duration!!) * 1000,
        (((this.startTime!! - this.remindTime!!) / 60).toInt())
    )
}
