/*
 * Tears down a WebView by pausing page audio and video with an injected script, detaching it from
 * its parent, removing its children and destroying it. The FusionWebView overload also calls that
 * view's own onDestroy.
 */
package app.hybrid.utils

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

/**
 * 清除WebView资源、内存泄漏
 */
class WebViewReleaser {
    companion object {
        @JvmStatic
        fun release(view: FusionWebView?): Boolean {
            if (view != null) {
                // Runs the generic WebView teardown first, then the FusionWebView's own onDestroy.
                release(view as WebView)
                view.onDestroy()
                return true;
            }

            return false;
        }

        /**
         * 释放webView的内存
         */
        @JvmStatic
        fun release(view: WebView?): Boolean {
            if (view != null) {
                val closeVideoJs =
                    "javascript:(function(){Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();";
                //强制将此url下的音频或者视频关闭
                view.loadUrl(closeVideoJs);
                view.clearFocus()
                // WebView从父容器中移除
                (view.parent as? ViewGroup)?.removeView(view)
                view.removeAllViews()
                // destroy comes last, once the view has been detached from any ViewGroup parent
                // and emptied of children.
                view.destroy()
                return true;
            }

            return false
        }
    }
}
