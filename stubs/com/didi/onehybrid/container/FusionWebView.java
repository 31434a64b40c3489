// Stand-in for the hybrid engine's web view (not served): an android.webkit.WebView whose pages call native modules through ub.FusionBridge and whose page events go to the project's web clients.
package com.didi.onehybrid.container;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.JavascriptBridge;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.hybrid.JsValueCallback;
import app.hybrid.RenderGoneDetail;
import app.hybrid.WebRequest;
import app.hybrid.WebResponse;
import bb.BaseFusionWebClient;
import bb.FusionWebClient;
import cb.ResourceCacheClient;
import cb.ResourceInterceptor;
import lb.FusionSettingSupervisor;
import lb.HybridInterceptor;
import ra.WebViewAdapter;
import request.RequestBody;
import ub.FusionBridge;

/**
 * JS reaches native through the interface named FusionBridge.bridgeName ({@code invokeNative} and
 * {@code handleResponse}); native answers through evaluateJavascript. Module instances are made
 * per web view, with the container as constructor argument where the module takes one. Page events
 * and resource requests go to the project's client chain: FusionWebClient, then ResourceCacheClient,
 * under the engine's settings.
 */
public class FusionWebView extends android.webkit.WebView implements WebViewAdapter, ra.HybridView, ra.FusionWebView {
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
        final FusionSettingSupervisor setting = new FusionSettingSupervisor(null, null, null, null);
        final FusionWebClient client = new FusionWebClient(setting, runtimeInfo);
        client.setNextItem(new ResourceCacheClient(new HybridInterceptor() {
            @Override
            public List<ResourceInterceptor> getOfflineInterceptors() {
                return new ArrayList<>(setting.getOfflineInterceptors());
            }

            @Override
            public boolean shouldInterceptUrl(ra.WebView view, String url) {
                return setting.shouldIntercept(FusionWebView.this, url);
            }
        }, runtimeInfo));
        setWebViewClient(new Client(client));
        setWebChromeClient(new Chrome(client));
    }

    @Override
    public Activity getActivity() {
        return container().getActivity();
    }

    @Override
    public WebSettings getWebSettings() {
        return getSettings();
    }

    @Override
    public void evaluateJavascript(String script, JsValueCallback<String> callback) {
        ValueCallback<String> receiver = callback == null ? null : callback::onReceiveValue;
        evaluateJavascript(script, receiver);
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

    /** Hands the page's loads and resource requests to the client chain. */
    private static final class Client extends WebViewClient {
        private final BaseFusionWebClient client;

        Client(BaseFusionWebClient client) {
            this.client = client;
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading((ra.FusionWebView) view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            client.onPageStarted((ra.FusionWebView) view, url);
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            client.onPageFinished((ra.WebView) view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, final WebResourceRequest request) {
            WebResponse answer = client.shouldInterceptRequest((ra.WebView) view, new Request(request));
            if (answer == null) {
                return null;
            }
            WebResourceResponse response = new WebResourceResponse(answer.getMimeType(), answer.getEncoding(), answer.getData());
            response.setStatusCodeAndReasonPhrase(answer.getStatusCode(), answer.getReasonPhrase());
            response.setResponseHeaders(answer.getResponseHeaders());
            return response;
        }

        @Override
        public boolean onRenderProcessGone(android.webkit.WebView view, RenderProcessGoneDetail detail) {
            return client.onRenderProcessGone((ra.FusionWebView) view, (RenderGoneDetail) detail::didCrash);
        }
    }

    /** Hands the page's progress, title and icon to the client chain. */
    private static final class Chrome extends WebChromeClient {
        private final BaseFusionWebClient client;

        Chrome(BaseFusionWebClient client) {
            this.client = client;
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            client.onProgressChanged((ra.FusionWebView) view, newProgress);
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            client.onReceivedTitle((ra.WebView) view, title);
        }

        @Override
        public void onReceivedIcon(android.webkit.WebView view, Bitmap icon) {
            client.onReceivedIcon((ra.FusionWebView) view, view.getUrl(), icon);
        }
    }

    /** A resource request of the page, as the clients read it. */
    private static final class Request implements WebRequest {
        private final WebResourceRequest request;

        Request(WebResourceRequest request) {
            this.request = request;
        }

        @Override public Uri getUrl() { return request.getUrl(); }
        @Override public String getMethod() { return request.getMethod(); }
        @Override public boolean isRedirect() { return request.isRedirect(); }
        @Override public boolean getHasGesture() { return request.hasGesture(); }
        @Override public String getReferrer() { return request.getRequestHeaders() == null ? null : request.getRequestHeaders().get("Referer"); }
        @Override public boolean isForMainFrame() { return request.isForMainFrame(); }
        @Override public Map<String, String> getParameters() { return null; }
        @Override public Map<String, String> getHeaders() { return request.getRequestHeaders(); }
        @Override public RequestBody getBody() { return null; }
        @Override public Object getTag() { return request; }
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
