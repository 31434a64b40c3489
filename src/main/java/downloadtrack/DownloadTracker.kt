/*
 * Creates Track objects tagged with a fixed SDK name and version, then reports start and result
 * events through them. Every event map carries the current download environment from DownloadMgr
 * under o_xenv.
 */
package downloadtrack

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import track.Track
import trackconfig.TrackConfig

object DownloadTracker {
    /**
     * 创建 Track 对象
     *
     * @param moduleName 模块名
     * @param moduleVersion 模块版本
     * @param resource 资源信息
     */
    internal fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        resource: String? = null,
    ): Track {
        val builder = TrackConfig()
        builder.sdkName = "Offline"
        builder.sdkVersion = "1.9.4"
        // Null or empty arguments leave the TrackConfig field at its default instead of
        // overwriting it.
        if (!TextUtils.isEmpty(moduleName)) {
            builder.moduleName = moduleName
        }
        if (!TextUtils.isEmpty(moduleVersion)) {
            builder.moduleVersion = moduleVersion
        }
        if (!TextUtils.isEmpty(resource)) {
            builder.resource = resource
        }
        return Track(builder)
    }

    /**
     * Returns a fresh map that always holds o_xenv and holds o_pkgtype only for a non-empty
     * pkgType; null gives a one-entry map.
     */
    internal fun buildParams(pkgType: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        if (!TextUtils.isEmpty(pkgType)) {
            // TextUtils.isEmpty is true for null, so the non-null assertion is reached only with a
            // value.
            params["o_pkgtype"] = pkgType!!
        }
        params["o_xenv"] =
            DownloadMgr.Instance.config().env()
        return params
    }

    /**
     * 上报开始事件
     *
     * @param track track 对象
     * @param indicator 指示器
     */
    internal fun reportStart(
        track: Track,
        indicator: EngineItem.CommonIndicator,
    ) {
        // A new map is built on each call, so no parameters carry over between events.
        val params = HashMap<String, Any>()
        params["o_xenv"] =
            DownloadMgr.Instance.config().env()
        track.trackStart(indicator, params)
    }

    /**
     * 上报结果事件
     *
     * @param track track 对象
     * @param indicator 指示器
     * @param success 结果状态
     * @param errorMsg 错误信息
     * @param errorCode 错误码
     */
    internal fun reportResult(
        track: Track,
        indicator: EngineItem.CommonIndicator,
        success: Boolean,
        errorMsg: String = "",
        errorCode: Int = 0,
    ) {
        val params = HashMap<String, Any>()
        params["o_xenv"] =
            DownloadMgr.Instance.config().env()
        // errorMsg and errorCode fall back to an empty string and 0 when the caller omits them.
        track.trackResult(indicator, success, errorMsg, errorCode, params)
    }
}
