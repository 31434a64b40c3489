/*
 * Helpers for walking navigation: a connectivity check and a blocking form-encoded POST over a
 * shared RPC service. init must run before post, because post uses rpcService without checking it;
 * isReady reports whether init has run. post returns the deserialized body on success, reports a
 * failed status through an optional callback, and turns any error into an IOException.
 */
package app.walk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.sevenzuthmfa_2;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.sevenrbfxobrui_2;
import com.didichuxing.foundation.net.rpc.http.sevenrhxnjjmm_2;
import com.didichuxing.foundation.net.rpc.http.sevenykiev_2;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.peltelin.driver.util.PrivacyHookUtil;

import java.io.IOException;

import hook.RpcBuilderHook;
import httpbody.ResponseContent;
import mime.MediaType;
import httpbody.RequestBody2;

public class WalkNetUtil {

    public static boolean initialized = false;

    public interface ErrorCallback {
        void onFailure(int errNo, String errorMsg);
    }

    /**
     * Applied to both timeout settings on each request builder; 10000 ms is ten seconds.
     */
    public static int TIMEOUT_MS = 10000;


    public static sevenrbfxobrui_2 rpcService;

    /**
     * Returns true when the active network has Wi-Fi, cellular or ethernet transport, so it is not
     * limited to mobile data. A null context, a missing service, missing capabilities or any
     * exception gives false.
     */
    public static boolean isMobileConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) PrivacyHookUtil.getSystemServiceHooked(context, Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            } catch (Exception e) {
                WalkNavigationLog.log("WalkNavigationNetUtil isMobileConnected exception: " + e.getMessage());
            }
        }
        return false;
    }

    public static byte[] post(String urlPath, byte[] body, ErrorCallback callback) throws IOException {
        try {
            RequestBody2 reqBody = RequestBody2.newInstance(MediaType.parse("application/x-www-form-urlencoded"), body);
            sevenykiev_2 reqwest = new sevenykiev_2.sevenvcclib_2().sevenghhjmhuqj(urlPath)
                    .sevenwjqnwpq(HttpMethod.POST, reqBody)
                    .sevenlmrzxps("Content-Encoding","gzip")
                    .sevenlmrzxps("Encode-Version","1.0").build();
            // Each call builds a new client from rpcService with both timeouts and a URL
            // interceptor, and the hook decorates it before it is built.
            sevenrbfxobrui_2.sevengrvhr_2 builder = rpcService.newBuilder();
            builder.sevenzuthmfa(TIMEOUT_MS).
                    sevengcrszp(TIMEOUT_MS).sevenmvzbwfspa(new UrlRpcInterceptorV2());

            sevenrhxnjjmm_2 resp = RpcBuilderHook.decorate(builder).build().sevenjkibjll(reqwest).execute();
            // A null response returns null without calling the callback, so a caller cannot tell
            // it apart from a failed status.
            if (resp == null) {
                return null;
            }
            if (resp.isSuccessful()) {
                ResponseContent response = resp.sevenvcclib();
                byte[] ret =  new sevenzuthmfa_2().deserialize(response.getContent());
                response.close();
                return ret;
            } else {
                // On a failed status the callback gets the status code and the string from
                // sevenykiev, then null is returned.
                if (callback != null){
                    callback.onFailure(resp.getStatus(),resp.sevenykiev());
                }
                return null;
            }
        } catch (Throwable e) {
            // Any Throwable is rethrown wrapped in an IOException, including a
            // NullPointerException when init has not run.
            throw new IOException(e);
        }
    }

    /**
     * Creates the service from a factory keyed by "http" and marks the utility as initialized;
     * calling it again replaces rpcService.
     */
    public static void init(final Context context) {
        RpcServiceFactory rpcServiceFactory = new RpcServiceFactory(context);
        rpcService = (sevenrbfxobrui_2) rpcServiceFactory
                .sevenvcclib("http");
        initialized = true;
    }

    public static boolean isReady() {
        return initialized && rpcService != null;
    }
}
