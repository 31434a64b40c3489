/*
 * Reads a nullable privilege color config into either a gradient color list with fallbacks or a
 * single color int that defaults to a transparent resource.
 */
package ei

import androidx.annotation.ColorRes
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.tools.parseColorResOr

fun PrivilegeListResponse.Privilege.ColorConfig?.getGradientColors(startColor: String, endColor: String): List<String> {
    return when {
        // A non-empty solidColor wins on its own, then start and end together, then whichever one
        // is set; a null receiver or all-empty fields fall back to the two arguments.
        !this?.solidColor.isNullOrEmpty() -> arrayListOf(this?.solidColor!!)
        !this?.startColor.isNullOrEmpty() && !this?.endColor.isNullOrEmpty() -> arrayListOf(
            this?.startColor!!,
            this?.endColor!!
        )
        !this?.startColor.isNullOrEmpty() -> arrayListOf(this?.startColor!!)
        !this?.endColor.isNullOrEmpty() -> arrayListOf(this?.endColor!!)
        else -> arrayListOf(startColor, endColor)
    }
}

fun PrivilegeListResponse.Privilege.ColorConfig?.parseColor(@ColorRes default: Int = R.color.transparent): Int {
    return parseColorResOr(this?.color, default)
}
