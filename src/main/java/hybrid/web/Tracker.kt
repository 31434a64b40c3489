/*
 * Web-container helpers: event logging forwarded to an analytics SDK, appending a user-agent
 * suffix once, turning a URL into an MD5 cache key, and detaching a view from its parent. They
 * share no state and need no call order.
 */
package hybrid.web

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import logging.Logger
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import java.net.URLDecoder
import webview.WebContainer
import com.didi.hawaii.utils.Md5Util
import util.MimeUtils

/**
 * 自己记录的埋点，兼容Omega
 */
fun trackEvent(eventId: String, attrs: Map<String, Any?>) {
    Logger.log("Omega trackEvent ：eventId $eventId  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}

/**
 * 在UserAgent末尾追加ua，已包含时不再追加
 * */
fun WebContainer.appendUA(ua: String) {
    val oldUa = webSettings.userAgentString
    // A substring match, so repeat calls with the same suffix leave the agent unchanged.
    if (oldUa.contains(ua)) {
        Logger.log("append UserAgent is already exist")
        return
    }
    val newUa = "$oldUa $ua"
    Logger.log("append UserAgent before：$oldUa \n  after：${newUa}")
    webSettings.userAgentString = newUa
}

/**
  - 获取url的本地MD5 key，HTML文件先去掉？号后的参数
 * */
fun String.getMD5Key(): String {
    var finalUrl =
        this
    try {
        val mimeType = MimeUtils.getMimeType(finalUrl) ?: ""
        //HTML文件去掉？号后的参数
        if (mimeType == "text/html") {
            // Decoding first means an encoded %3F also counts as the query start; "a.html?x=1" and
            // "a.html?y=2" both become "a.html" and share one key.
            var url = URLDecoder.decode(finalUrl, "UTF-8")
            //使用第一个？号截断
            val index = url.indexOf("?")
            if (index != -1) {
                url = url.substring(0, index)
                try {
                    Logger.log("remove query .... ,mime =$mimeType ,url =$url")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                finalUrl = url
            }
        }
    } catch (e: Throwable) {
        // On any failure the unmodified URL is hashed.
        e.printStackTrace()
    }

    // A null hash becomes an empty key.
    return Md5Util.md5Key(finalUrl) ?: ""
}

/**
 * Returns true when the view is or already was detached, false on a null context or an exception.
 */
fun View.removeFormParent(): Boolean {
    try {
        //判断view是否已被移除
        if (this.parent == null) {
            return true//已经被移除了
        }
        //如果view没有被父控件移除，则自移除
        if (this.parent is ViewGroup) {
            (this.parent as ViewGroup).removeView(this)
        }
        // The view is already removed from its parent here, yet false is returned.
        if (this.context == null) {
            return false
        }
        //context改为Application
        if (this.context is MutableContextWrapper) {
            (this.context as MutableContextWrapper).baseContext =
                FusionEngine.sevenrbfxobrui()
        }

        //view被移除成功
        return true

    } catch (e: Throwable) {
        Logger.log("removeFormParent is fail " + e.message)
        e.printStackTrace()
    }

    return false
}
