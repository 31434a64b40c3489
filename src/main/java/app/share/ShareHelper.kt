/*
 * Wraps the share SDK in three static entry points, which either forward a prepared request or
 * build one from loose fields. Loading the object installs DefaultShareView, and shareWithPageInfo
 * swaps in PageShareView only around its own share call. shareOneKey goes through
 * OneKeyShareLauncher instead of OneKeyShareManager.
 */
package app.share

import androidx.fragment.app.FragmentActivity
import com.didi.onekeyshare.OneKeyShareManager
import com.didi.onekeyshare.ShareConfig
import com.didi.onekeyshare.entity.OneKeyShareInfo
import com.didi.onekeyshare.entity.ShareInfo
import com.didi.onekeyshare.entity.SharePlatform
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.foundation.share.view.DefaultShareView
import com.didi.sdk.foundation.share.view.PageShareView
import org.json.JSONObject
import sharecallback.ShareCallbacks
import sharecore.OneKeyShareLauncher

object ShareHelper {
    /**
     * Runs once, on first access to ShareHelper, before any of its methods execute.
     */
    init {
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    /**
     * 携带页面 extra 信息
     */
    @JvmStatic
    fun shareWithPageInfo(activity: FragmentActivity?, shareInfo: ShareInfo) {
        val page = TrackApi.getInstance().getPageName(activity)
        val extra = HashMap<String, String>()
        // The page entry is left out when no page name is found.
        page?.let { extra["page"] = it }
        // Replaces any extra already set on shareInfo rather than merging into it.
        shareInfo.extra = extra

        // 分享期间临时切换视图，结束后恢复默认视图
        ShareConfig.getInstance().setShareView(PageShareView())
        OneKeyShareManager.share(activity, shareInfo, null, null, null)
        // Reinstalling the default here means later shares see DefaultShareView again.
        ShareConfig.getInstance().setShareView(DefaultShareView())
    }

    @JvmStatic
    @JvmOverloads
    fun shareOneKey(
        activity: FragmentActivity,
        oneKeyShareInfo: OneKeyShareInfo,
        callback: ShareCallbacks.Callback? = null
    ) {
        OneKeyShareLauncher.launch(activity, oneKeyShareInfo, callback)
    }

    /**
     * 用户自己构建链接进行分享，自定义平台
     */
    @JvmStatic
    fun shareToPlatform(
        activity: FragmentActivity?,
        title: String?,
        content: String?,
        url: String?,
        imageUrl: String?,
        extra: JSONObject?,
        platform: SharePlatform,
        callback: ShareCallbacks.Callback?
    ) {
        val platforms = ArrayList<SharePlatform>()
        platforms.add(platform)
        val shareInfo = ShareInfo()
        shareInfo.title = title
        shareInfo.content = content
        shareInfo.url = url
        shareInfo.imageUrl = imageUrl
        shareInfo.platforms = platforms
        // Copies only appId, path and miniprogramType, with missing keys taking optString's
        // default, and marks the share as a mini program. Without extra, neither extra nor type is
        // set.
        extra?.let {
            shareInfo.extra = HashMap<String, String>()
            shareInfo.extra["appId"] = it.optString("appId")
            shareInfo.extra["path"] = it.optString("path")
            shareInfo.extra["miniprogramType"] = it.optString("miniprogramType")
            shareInfo.type = "miniApp"
        }
        OneKeyShareManager.share(activity, shareInfo, null, callback, null)
    }
}
