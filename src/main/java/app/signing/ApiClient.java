/*
 * Builds RPC service proxies whose URL is a base address followed by a SignParam= segment holding
 * a request object as URL-encoded JSON, and chooses between the pre-release and online hosts.
 * isOnline picks the host: a non-null onlineOverride wins over the test-environment check, and
 * getBaseUrl and getFileUrl read it again on every call, so changing the override affects later
 * services.
 */
package app.signing;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

import util.EnvUtils;

public class ApiClient {
    /**
     * Both base URLs end in a slash, so createServiceWithBody can append SIGN_PARAM_NAME directly
     * as the next path segment.
     */
    public static final String PRE_BASE_URL = "http://pre.service.example/";
    public static final String ONLINE_BASE_URL = "https://service.example/";

    public static final String PRE_FILE_URL = PRE_BASE_URL + "api/file/new";
    public static final String ONLINE_FILE_URL = ONLINE_BASE_URL + "api/file/new";
    public static final String SIGN_PARAM_NAME = "SignParam=";

    /**
     * 生成rpc service，url为baseUrl拼接signparam参数后的完整url
     *
     * @param context      android上下文
     * @param serviceClass 继承自RpcService接口的请求类
     * @param param        拼接到url中的数据，为null时不拼接
     */
    public static <T extends RpcService> T createServiceWithBody(Context context, Class<T> serviceClass, Object param) {
        if (param != null) {
            // serializeNulls keeps null fields as JSON null instead of dropping them, e.g. fields
            // a=1 and b=null give "SignParam=%7B%22a%22%3A1%2C%22b%22%3Anull%7D" after the base
            // URL.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String bodyJson = gson.toJson(param);
            String fullUrl = new StringBuilder().append(getBaseUrl()).append(SIGN_PARAM_NAME).append(URLEncoder.encode(bodyJson)).toString();
            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
            return rpcServiceFactory.sevenlmrzxps(serviceClass, fullUrl);
        } else {
            // Without a param the service is bound to the bare base URL.
            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
            return rpcServiceFactory.sevenlmrzxps(serviceClass, getBaseUrl());
        }
    }

    public static String getFileUrl() {
        return isOnline() ? ONLINE_FILE_URL : PRE_FILE_URL;
    }

    /**
     * 生成rpc service，url为baseUrl+signparam参数
     *
     * @param context      android上下文
     * @param serviceClass 继承自RpcService接口的请求类
     * @param baseUrl      http/https协议头+host+port(80/443可省略)
     * @param param        拼接到url中的数据，为null时不拼接
     */
    public static <T extends RpcService> T createServiceAtUrl(Context context, Class<T> serviceClass, String baseUrl, Object param) {
        if (param != null) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String bodyJson = gson.toJson(param);
            String fullUrl = baseUrl
                    + (baseUrl.endsWith("/") ? "" : "/")
                    + SIGN_PARAM_NAME
                    + URLEncoder.encode(bodyJson);
            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
            return rpcServiceFactory.sevenlmrzxps(serviceClass, fullUrl);
        } else {
            RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
            return rpcServiceFactory.sevenlmrzxps(serviceClass, baseUrl);
        }

    }

    /**
     * Null means follow EnvUtils; TRUE or FALSE forces the online or pre-release host.
     */
    public static Boolean onlineOverride;

    public static String getBaseUrl() {
        return isOnline() ? ONLINE_BASE_URL : PRE_BASE_URL;
    }

    public static final boolean isOnline() {
        return onlineOverride == null ? !EnvUtils.isTestEnv() : onlineOverride;
    }


    /**
     * 请求结果码预定义
     */
    public static class ResultCode {
        public static final int SUCCESS = 0;
    }
}
