/*
 * Routes request calls to one of two clients held by the shared instance. init() stores the
 * callback, sets the HTTP log level, builds the default client, builds the new client only when a
 * new-request config exists, and installs a log interceptor. request() and requestWithLifecycle()
 * use the default client, while requestWithNewClient() uses the new one. Each checks the param,
 * derives a key from host and base URL, and passes that key to doRequest along with a handle and a
 * param set from CommonReqHandle and a wrapped callback. The host delegate installed for the new
 * client reads its settings from the current init callback on every call.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import hostdelegate.HostDelegate;
import hostdelegate.HostDelegates;

import com.didi.sdk.foundation.net.biz.BackgroundNetInterceptor;
import com.didi.sdk.foundation.net.biz.CommonReqHandle;
import com.didi.sdk.foundation.net.biz.CommonRequestCallback;
import com.didi.sdk.foundation.net.biz.NetKVStorage;
import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetInitCallBack;
import com.didi.sdk.foundation.net.core.NetNewRequestClient;
import com.didi.sdk.foundation.net.core.NetRequestClient;
import com.didi.sdk.foundation.net.core.initconfig.INetIDCConfig;
import com.didi.sdk.foundation.net.core.initconfig.INetNewRequestConfig;

import java.util.ArrayList;
import java.util.List;

import app.logging3.DidiHttpLog;

import app.network.IdProvider;
import app.network.UrlFilter;

import dns.DnsProvider;

import okhttp3.HttpUrl;

/**
 * Process-wide singleton. init() must run before request() or cancel(), which otherwise log an error and
 * return null.
 */
public final class NetRequestManager {

    /**
     * Created eagerly when the class loads, so getInstance() never returns null.
     */
    public static final NetRequestManager instance = new NetRequestManager();

    public NetInitCallBack initCallBack;
    public NetRequestClient requestClient = null;
    public NetNewRequestClient newRequestClient = null;

    public final NetKVStorage kvStorage = new NetKVStorage();

    public static NetRequestManager getInstance() {
        return instance;
    }

    @Nullable
    public NetInitCallBack getInitCallBack() {
        return initCallBack;
    }

    public NetKVStorage getKvStorage() {
        return kvStorage;
    }

    public HostDelegate hostDelegate;

    /**
     * Synchronized so two concurrent init calls cannot interleave their field writes. Calling it
     * again replaces the callback and both clients and calls NetRequestLogInterceptor.install()
     * again.
     */
    public synchronized void init(@NonNull NetInitCallBack initCallBack) {
        this.initCallBack = initCallBack;
        DidiHttpLog.setLevel(initCallBack.isDebuggable() ? 3 : 8);
        requestClient = new NetRequestClient(initCallBack.getAppContext());
        initNewClient(initCallBack);
        NetRequestLogInterceptor.install();
    }

    /**
     * 提供入口否决请求新网关
     */
    public final void initNewClient(NetInitCallBack initCallBack) {
        if (initCallBack.getNewRequestConfig() == null) {
            // A later init without a new-request config clears the new client, after which
            // requestWithNewClient logs an error and returns null.
            newRequestClient = null;
        } else {
            // The delegate is created only while the field is still null, so repeated inits reuse
            // it. This works because every getter inside reads getInitCallBack() at call time
            // rather than capturing one callback.
            if (hostDelegate == null) {
                hostDelegate = createHostDelegate();
                HostDelegates.install(hostDelegate);
            }
            newRequestClient = new NetNewRequestClient(initCallBack.getAppContext());
        }
    }

    public final HostDelegate createHostDelegate() {
        return new HostDelegate() {
            @Override
            public UrlFilter getUrlFilter() {
                return new UrlFilter() {

                    @Override
                    public boolean filter(HttpUrl url) {
                        if (url != null) {
                            INetNewRequestConfig config = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                            // Only URLs whose full string matches the new-request config pass the
                            // filter. With no config, or with a null URL, the filter returns
                            // false.
                            return config != null && config.matches(url.url().toString());
                        } else {
                            return false;
                        }
                    }
                };
            }

            @Override
            public Context getAppContext() {
                return NetRequestManager.this.getInitCallBack().getAppContext();
            }

            @Override
            public DnsProvider getDnsProvider() {
                return new DnsProvider() {

                    @Override
                    public boolean isDnsEnabled() {
                        INetNewRequestConfig newRequestConfig = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                        // When the current callback has no new-request config, DNS is reported off
                        // and the string getters below return empty strings instead of null.
                        if (newRequestConfig == null) {
                            return false;
                        } else {
                            return newRequestConfig.isDnsEnabled();
                        }
                    }

                    @Override
                    public String getUid() {
                        INetNewRequestConfig newRequestConfig = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                        if (newRequestConfig == null) {
                            return "";
                        } else {
                            return newRequestConfig.getUid();
                        }
                    }

                    @Override
                    public String getUrl() {
                        INetNewRequestConfig newRequestConfig = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                        if (newRequestConfig == null) {
                            return "";
                        } else {
                            return newRequestConfig.getUrl();
                        }
                    }

                    @Override
                    @NonNull
                    public List<String> getIpList() {
                        INetNewRequestConfig newRequestConfig = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                        if (newRequestConfig == null) {
                            // Returns a fresh empty list rather than null, both when the config is
                            // absent and when it has no list, so the NonNull contract holds.
                            return new ArrayList<>();
                        }
                        List<String> ipList = newRequestConfig.getIpList();
                        if (ipList == null) {
                            return new ArrayList<>();
                        } else {
                            return ipList;
                        }
                    }

                    @Override
                    @NonNull
                    public List<String> getHostList() {
                        INetNewRequestConfig newRequestConfig = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                        if (newRequestConfig == null) {
                            return new ArrayList<>();
                        }
                        List<String> hostList = newRequestConfig.getHostList();
                        if (hostList == null) {
                            return new ArrayList<>();
                        } else {
                            return hostList;
                        }
                    }
                };
            }

            @Override
            public IdProvider getIdProvider() {
                return new IdProvider() {
                    @Override
                    public int getId() {
                        INetNewRequestConfig newRequestConfig = NetRequestManager.this.getInitCallBack().getNewRequestConfig();
                        // Falls back to 0 when no config is present.
                        return newRequestConfig == null ? 0 : newRequestConfig.getId();
                    }
                };
            }

        };
    }

    /**
     * 统一网络请求接口.
     */
    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        // A null lifecycle means no observer is attached, so the request is not bound to any host
        // lifecycle.
        return requestWithLifecycle(null, param, callback);
    }

    /**
     * 通过新的请求框架进行网络请求
     */
    public <T> Object requestWithNewClient(NetParam param, NetRequestCallback<T> callback) {
        if (newRequestClient == null) {
            // 提示不支持新网关请求
            NetSpiDepsApi.error("Unsupported New Client！！！");
            return null;
        }
        // A param without a host is rejected before any key is built. The error text includes the
        // base URL when a param exists.
        if (param == null || param.isHostEmpty()) {
            NetSpiDepsApi.error("Illegal request NetParam was found: " + (param != null ? param.getBaseUrl() : ""));
            return null;
        }

        // The same key serves as the request key and as the input for both the handle and the
        // parameter set, so all three follow one host plus base URL.
        String firstKey = buildRequestKey(param);
        // Only the thread type reaches the callback wrapper here, with no session id or observer,
        // so this path is not tied to a lifecycle.
        return newRequestClient.doRequest(
            param.getRequestType(),
            firstKey,
            CommonReqHandle.buildReqHandle(firstKey),
            CommonReqHandle.buildReqParams(param, firstKey),
            CommonRequestCallback.wrap(callback, param.getThreadType()));
    }

    /**
     * 设置与宿主光生命周期的请求接口.
     */
    public <T> Object requestWithLifecycle(@Nullable Lifecycle lifecycle, NetParam param, NetRequestCallback<T> callback) {
        if (requestClient == null) {
            NetSpiDepsApi.error("Client not init！！！");
            return null;
        }
        if (param == null || param.isHostEmpty()) {
            NetSpiDepsApi.error("Illegal request NetParam was found: " + (param != null ? param.getBaseUrl() : ""));
            return null;
        }
        NetRequestObserver observer = null;
        // The observer is added to the lifecycle before the request starts and is also handed to
        // the callback wrapper. NetParam serves as its tag provider through getRequestTag().
        if (lifecycle != null) {
            observer = new NetRequestObserver(lifecycle, param);
            lifecycle.addObserver(observer);
        }

        String firstKey = buildRequestKey(param);
        return requestClient.doRequest(
            param.getRequestType(),
            firstKey,
            CommonReqHandle.buildReqHandle(firstKey),
            CommonReqHandle.buildReqParams(param, firstKey),
            CommonRequestCallback.wrap(callback, param.getThreadType(), param.getSessionId(), observer));
    }

    /**
     * 请求的url组装成key:--host+baseUrl
     */
    public final String buildRequestKey(@NonNull NetParam param) {
        // TextUtils.isEmpty keeps a null base URL from being appended as the text null. Host h
        // with base URL /a gives h/a, and with null it gives h.
        return param.getHost() + (TextUtils.isEmpty(param.getBaseUrl()) ? "" : param.getBaseUrl());
    }

    /**
     * 取消正在进行中的请求。
     */
    public void cancel(Object tag) {
        if (requestClient == null) {
            NetSpiDepsApi.error("Client not init！！！");
            return;
        }
        // Only the default client is asked to cancel, so requests sent through
        // requestWithNewClient are not reached by this method.
        requestClient.cancel(tag);
    }

    /**
     * 检查是否初始化的Config是否存在。
     *
     * @return true:存在;false:不存在
     */
    public boolean hasInitConfig() {
        // Both the callback and its config must be non-null, so before init this returns false.
        return NetRequestManager.getInstance().getInitCallBack() != null
            && NetRequestManager.getInstance().getInitCallBack().getConfig() != null;
    }

    /**
     * 检查是使用 IDC 接口
     *
     * @return true:集成;false:不集成
     */
    public boolean isIdcEnabled() {
        // Each missing link, whether no callback or no IDC config, yields false instead of
        // throwing.
        if (NetRequestManager.getInstance().getInitCallBack() == null) {
            return false;
        }
        INetIDCConfig config = NetRequestManager.getInstance().getInitCallBack().getIdcConfig();
        if (config == null) {
            return false;
        }
        return config.isEnabled();
    }

    public static String toHttpsUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int i = url.indexOf("://");
        if (i >= 0) {
            return String.format("%s://%s", "https", url.substring(i + 3));
        } else {
            return String.format("%s://%s", "https", url);
        }
    }

    public void enterBackground() {
        // Only sets a flag on the shared interceptor singleton, which leaveBackground() resets to
        // false.
        BackgroundNetInterceptor.INSTANCE.setInBackground(true);
    }

    public void leaveBackground() {
        BackgroundNetInterceptor.INSTANCE.setInBackground(false);
    }
}
