/*
 * Wraps one RpcServiceFactory built from a required Context, returns RPC clients by key, and wraps
 * each created service in a proxy that forwards calls through RpcInvocationHandler.
 */
package app.maptrack;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.lang.reflect.Proxy;

/**
 * <p>
 * RPCservice代理工厂
 */
public class RpcServiceProvider {

    public RpcServiceFactory factory = null;

    public RpcServiceProvider(Context context) {
        if (context == null) {
            // Null is rejected before the factory is built, so factory is set once construction
            // succeeds.
            throw new IllegalArgumentException("baseModel:context空");
        }
        factory = new RpcServiceFactory(context);
    }

    public Context getContext() {
        return factory == null ? null : factory.sevengrvhr();
    }

    public <T extends RpcClient<? extends RpcRequest, ? extends RpcResponse>> T getRpcClient(String key) {
        // A null or empty key returns null without asking the factory.
        if (!TextUtils.isEmpty(key) && factory != null) {
            return factory.sevenvcclib(key);
        }
        return null;
    }

    public <T extends RpcService> T createProxy(Class<T> cls, String addrKey) {
        T realService = factory.sevenlmrzxps(cls, addrKey);
        RpcInvocationHandler handler = new RpcInvocationHandler(realService);
        // getInterfaces lists only interfaces the concrete class declares directly, not those of
        // its superclasses, so the cast to T works only when cls is among them; every proxied call
        // then reaches realService unchanged.
        T proxy = (T) Proxy.newProxyInstance(realService.getClass().getClassLoader(), realService.getClass().getInterfaces(), handler);
        return proxy;
    }
}
