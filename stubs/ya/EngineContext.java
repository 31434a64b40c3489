// Stand-in for the hybrid engine's per-page context (not served): what a bridge built from it reads.
package ya;

import com.didi.onehybrid.BridgeInvokeHook;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;

import ra.WebViewAdapter;

/** One page of the hybrid engine: its web view, runtime record and bridge hooks. */
public interface EngineContext {
    FusionRuntimeInfo getRuntimeInfo();

    WebViewAdapter getWebView();

    BridgeInvokeHook getHooks();
}
