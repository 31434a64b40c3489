/*
 * Sends byte payloads as HTTP POST over an RPC service that init creates from a Context and keeps
 * in static fields. Each post derives a per-call service from the shared one, applying the timeout
 * and an interceptor, sends the request and returns the deserialized response bytes. isReady
 * reports whether init has produced a service.
 */
package navi.route;

import android.content.Context;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.sevenzuthmfa_2;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.sevenrbfxobrui_2;
import com.didichuxing.foundation.net.rpc.http.sevenykiev_2;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import hook.RpcBuilderHook;
import httpbody.RequestBody2;
import httpbody.ResponseContent;
import mime.MediaType;

import java.io.IOException;

public class HttpTransport {

    /**
     * Set by init. post calls newBuilder on it, so posting before init fails inside post and
     * reaches the caller as IOException.
     */
    public static sevenrbfxobrui_2 rpcService;
    public static boolean initialized = false;
    /**
     * Read on every post and passed to two builder settings, so a change here applies to later
     * requests.
     */
    public static int timeout = 10 * 1000;

    /**
     * 执行 Http Post 请求
     */
    public static byte[] post(String url, byte[] request) throws IOException {
        try {
            // The payload is sent under a form-urlencoded media type, with headers
            // Content-Encoding gzip and Encode-Version 1.0.
            RequestBody2 body = RequestBody2.newInstance(MediaType.parse("application/x-www-form-urlencoded"), request);

            sevenykiev_2 urlRequest = new sevenykiev_2.sevenvcclib_2()
                    .sevenghhjmhuqj(url)
                    .sevenwjqnwpq(HttpMethod.POST, body)
                    .sevenlmrzxps("Content-Encoding", "gzip")
                    .sevenlmrzxps("Encode-Version", "1.0").build();


            // Builds a new builder on each call so the shared rpcService keeps its settings; the
            // builder passes through RpcBuilderHook.decorate before build.
            sevenrbfxobrui_2.sevengrvhr_2 builder = rpcService.newBuilder();
            builder.sevenzuthmfa(timeout)
                    .sevengcrszp(timeout)
                    .sevenmvzbwfspa(new UrlRpcInterceptorV2());
            sevenrbfxobrui_2 newRpcService = RpcBuilderHook.decorate(builder).build();

            ResponseContent responseContent = newRpcService.sevenjkibjll(urlRequest).execute().sevenvcclib();
            byte[] respond = new sevenzuthmfa_2().deserialize(responseContent.getContent());
            responseContent.close();

            return respond;
        } catch (Throwable e) {
            // Every Throwable, including runtime errors, is wrapped, so callers only ever see
            // IOException.
            throw new IOException(e);
        }
    }

    /**
     * 初始化数据
     */
    public static void init(Context ctx) {
        rpcService = (sevenrbfxobrui_2) new RpcServiceFactory(ctx).sevenvcclib("http");
        initialized = true;
    }

    public static boolean isReady() {
        return (initialized && (rpcService != null));
    }

}
