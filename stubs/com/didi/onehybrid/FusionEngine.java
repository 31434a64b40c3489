// Stand-in for the hybrid engine (not served): exports native modules to pages, holds the global bridge hook and settings, and answers web resources from its cache.
package com.didi.onehybrid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import cb.OfflineInterceptor;
import com.didi.onehybrid.resource.ResourceCache;
import lb.FusionBusinessSetting;
import lb.OfflineBundleSetting;
import lb.ResourceSetting;
import ra.HybridView;
import ub.BridgeRegistry;

/** The engine; the obfuscated static and instance names are the forms its callers use. */
public final class FusionEngine {
    private static final String TAG = "FusionEngine";
    private static final FusionEngine INSTANCE = new FusionEngine();
    private static volatile Context appContext;

    private final BridgeInvokeHook bridgeHook = new BridgeInvokeHook() {
        @Override
        public void onBeforeInvoke(InvokeMessage message) {
            Log.d(TAG, "before invoke " + message);
        }

        @Override
        public void onAfterInvoke(InvokeMessage message) {
            Log.d(TAG, "after invoke " + message);
        }
    };

    private final ResourceCache resourceCache = new ResourceCache();

    /** Told of each engine url a page loads, with its query parameters. */
    public interface LoadEventListener {
        void onLoadEvent(String url, Map<String, String> params);
    }

    private final LoadEventListener loadEventListener = (url, params) -> Log.d(TAG, "load " + url + " " + params);

    /** Global resource setting: web resources may be answered from the engine's resource cache. */
    private final ResourceSetting resourceSetting = new ResourceSetting() {
        @Override
        public boolean shouldIntercept(HybridView view, String url) {
            return url != null && (url.startsWith("http://") || url.startsWith("https://"));
        }

        @Override
        public Set<String> getAllowedMimeTypes() {
            return Collections.emptySet();
        }

        @Override
        public Set<String> getDefaultMimeTypes() {
            return Collections.emptySet();
        }

        @Override
        public OfflineInterceptor getOfflineInterceptor() {
            return resourceCache;
        }

        @Override
        public boolean needSupportSchema() {
            return false;
        }
    };

    /** Global business setting: urls load as given, no extra headers or user agent. */
    private final FusionBusinessSetting businessSetting = new FusionBusinessSetting() {
        @Override
        public boolean shouldOverrideUrl(Context context, String url) {
            return false;
        }

        @Override
        public Map<String, String> getHeaders() {
            return new HashMap<>();
        }

        @Override
        public String getUserAgent() {
            return "";
        }

        @Override
        public String resolveUrl(String url) {
            return url;
        }

        @Override
        public void reportPerformance(String url, JSONObject performance) {
            Log.d(TAG, "performance " + url + " " + performance);
        }
    };

    /** Global offline bundle setting: no bundle is installed. */
    private final OfflineBundleSetting offlineBundleSetting = new OfflineBundleSetting() {
        @Override
        public String getFusionId() {
            return null;
        }

        @Override
        public String getFusionTag() {
            return null;
        }

        @Override
        public String getFusionChannel() {
            return null;
        }

        @Override
        public String getFusionVersion() {
            return null;
        }

        @Override
        public OfflineInterceptor getOfflineInterceptor() {
            return null;
        }

        @Override
        public boolean isOfflineUrl(String url) {
            return false;
        }
    };

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    public static FusionEngine sevenusirf() {
        return INSTANCE;
    }

    /** Exports a module class to pages under this name. */
    public static void sevenmjrxlzvq(String moduleName, Class<?> moduleClass) {
        BridgeRegistry.register(moduleName, moduleClass);
    }

    /** Whether the app is a debuggable build. */
    public static boolean sevenztaujmqix() {
        Context context = appContext;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The application context, known once a web view of the engine was made. */
    public static Context sevenrbfxobrui() {
        return appContext;
    }

    public static void attach(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The listener of the engine urls that pages load. */
    public LoadEventListener sevenvcclib() {
        return loadEventListener;
    }

    /** Reports a page's performance trace. */
    public static void sevenghhjmhuqj(Object trace) {
        Log.d(TAG, "trace " + trace);
    }

    /** The global hook run around every native call. */
    public BridgeInvokeHook sevengrvhr() {
        return bridgeHook;
    }

    public BridgeInvokeHook getBridgeSetting() {
        return bridgeHook;
    }

    public ResourceSetting getResourceSetting() {
        return resourceSetting;
    }

    public FusionBusinessSetting getBusinessSetting() {
        return businessSetting;
    }

    public OfflineBundleSetting getOfflineBundleSetting() {
        return offlineBundleSetting;
    }
}
