/*
 * Creates RPC service proxies for one base URL and assembles the common parameter map of app,
 * device, order and session values. That map is handed to HttpHelper together with the result
 * object. request sends only the base map, while requestWithParams lays the caller's map over it,
 * so caller keys win.
 */
package com.kf.universal.base.http;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.kf.universal.base.log.LogUtil;
import com.kf.universal.base.utils.PayBaseParamUtil;
import com.kf.universal.open.param.UniversalPayParams;

import uuid.UuidUtil;

import java.util.HashMap;
import java.util.Map;

import collection.MapUtil;

import device.DeviceInfo;

public class HttpManager {
    public static final String TAG = "HttpManager";
    public Context context;
    public HttpHelper httpHelper;

    public UniversalPayParams payParams;
    public String baseUrl;

    public HttpManager(final Context context, UniversalPayParams payParams, String baseUrl) {
        // SystemUtil must be initialised with a context before buildBaseParams uses its getters.
        SystemUtil.init(context);
        this.context = context;
        this.httpHelper = new HttpHelper();
        this.payParams = payParams;
        this.baseUrl = baseUrl;
    }

    public <T extends RpcService> T createService(Class<T> tClass) {
        // A new factory is built on each call, and the service it creates is bound to baseUrl.
        RpcServiceFactory rpcFactory = new RpcServiceFactory(context);
        return rpcFactory.sevenlmrzxps(tClass, baseUrl);
    }

    public Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("model", SystemUtil.getModel());
        params.put("os", Build.VERSION.RELEASE);
        params.put("channel", SystemUtil.getChannelId());

        // Without payParams, the oid, product_id and access_key_id keys are left out. String
        // concatenation turns bid into text, so a bid of 260 becomes "260".
        if (payParams != null) {
            params.put("oid", payParams.oid);
            params.put("product_id", "" + payParams.bid);
            params.put("access_key_id", "" + payParams.accessKeyId);
            // This outToken is only a fallback: the "token" put inside the try overwrites it
            // unless something throws before that line.
            params.put("token", payParams.outToken);
        }
        // An exception here stops the remaining puts but keeps the earlier ones, and the partial
        // map is still returned.
        try {
            params.put("lang", "zh-CN");
            params.put("suuid", UuidUtil.getSuuid());
            params.put("ddfp", SystemUtil.getIMEI());
            params.put("uuid", PayBaseParamUtil.getParam(context, "uuid"));
            params.put("token", PayBaseParamUtil.getParam(context, "token"));
            params.put("app_uni_id", DeviceInfo.getUniId(context));

            Map<String, Object> addParams = PayBaseParamUtil.getParams(context);

            // Stored extra parameters come last, so they override earlier keys with the same name;
            // entries with a null key or null value are skipped.
            for (Map.Entry<String, Object> entry : addParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // token 不写入日志
        Map<String, String> logParams = new HashMap<>(params);
        // The copy keeps the token out of the log while the returned map keeps it.
        logParams.remove("token");
        LogUtil.fi(TAG, "buildBaseParams-> " + logParams.toString());
        return params;
    }

    public Map<String, Object> request(Object result) {
        return httpHelper.request(buildBaseParams(), result);
    }

    public Map<String, Object> requestWithParams(@Nullable Map<String, String> params, Object result) {
        Map<String, String> fullParams = buildBaseParams();
        // Caller parameters are applied last and replace base keys; for example, passing "lang"
        // replaces "zh-CN". A null or empty map leaves the base map unchanged.
        if (!MapUtil.isEmpty(params)) {
            fullParams.putAll(params);
        }
        return httpHelper.request(fullParams, result);
    }
}
