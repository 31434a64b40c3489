// Stand-in for the hybrid engine's web view (not served): an android.webkit.WebView whose pages call native modules through ub.FusionBridge.
package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.JavascriptBridge;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import ra.WebViewAdapter;
import ub.FusionBridge;

/**
 * JS reaches native through the interface named FusionBridge.bridgeName ({@code invokeNative} and
 * {@code handleResponse}); native answers through evaluateJavascript. Module instances are made
 * per web view, with the container as constructor argument where the module takes one.
 */
public class FusionWebView extends android.webkit.WebView implements WebViewAdapter, ra.HybridView {
    private final FusionRuntimeInfo runtimeInfo = new FusionRuntimeInfo();
    private final Map<Class<?>, Object> modules = new HashMap<>();
    private final FusionBridge bridge;
    private final JavascriptBridge javascriptBridge = new JavascriptBridge(this);

    public FusionWebView(Context context) {
        super(context);
        FusionEngine.attach(context);
        getSettings().setJavaScriptEnabled(true);
        bridge = new FusionBridge(this, runtimeInfo);
        addJavascriptInterface(new JsEntry(bridge), FusionBridge.bridgeName);
    }

    public FusionRuntimeInfo getFusionRuntimeInfo() {
        return runtimeInfo;
    }

    /** The channel that native code runs page scripts through. */
    public JavascriptBridge getJavascriptBridge() {
        return javascriptBridge;
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            runtimeInfo.sevenztaujmqix().setUrl(url);
        }
        super.loadUrl(url);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public Object getExportModuleInstance(Class<?> moduleClass) {
        Object module = modules.get(moduleClass);
        if (module == null) {
            module = newModule(moduleClass);
            modules.put(moduleClass, module);
        }
        return module;
    }

    private Object newModule(Class<?> moduleClass) {
        try {
            for (Constructor<?> constructor : moduleClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isAssignableFrom(HybridableContainer.class)) {
                    return constructor.newInstance(container());
                }
            }
            return moduleClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make module " + moduleClass.getName(), e);
        }
    }

    private HybridableContainer container() {
        if (getContext() instanceof HybridableContainer) {
            return (HybridableContainer) getContext();
        }
        final FusionWebView webView = this;
        return new HybridableContainer() {
            @Override
            public FusionWebView getWebView() {
                return webView;
            }

            @Override
            public Activity getActivity() {
                Context context = getContext();
                while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                return context instanceof Activity ? (Activity) context : null;
            }
        };
    }

    /** Drops the module instances and the JS entry. */
    public void onDestroy() {
        modules.clear();
        removeJavascriptInterface(FusionBridge.bridgeName);
    }

    /** The object that page scripts call. */
    public static final class JsEntry {
        private final FusionBridge bridge;

        JsEntry(FusionBridge bridge) {
            this.bridge = bridge;
        }

        @JavascriptInterface
        public String invokeNative(String message) {
            Object result = bridge.callNative(message, "fusion");
            return result == null ? null : String.valueOf(result);
        }

        @JavascriptInterface
        public void handleResponse(String message) {
            bridge.handleResponse(message);
        }
    }
}
