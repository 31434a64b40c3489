/*
 * Forwards each call made on a dynamic proxy unchanged to a wrapped target object and returns the
 * target's result.
 */
package app.maptrack;

import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * RPC动态代理类
 */
public class RpcInvocationHandler implements InvocationHandler {

    /**
     * Set by the constructor; every proxied call is sent to this object.
     */
    public Object target;

    public RpcInvocationHandler(Object tar) {
        target = tar;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Method.invoke wraps anything the target throws in an InvocationTargetException, which is
        // what propagates from here.
        return method.invoke(target, args);
    }

    // Walks the arguments without producing any output
    public final void inspectArgs(Method method, Object[] args) {
        if (method != null) {
            method.getName();
        }

        // A null array, which a proxy passes for methods with no arguments, counts as zero
        // arguments.
        int n = (args == null) ? 0 : args.length;

        if (n > 0) {
            new Gson();
            for (int i = 0; i < n; i++) {
                Object arg = args[i];
                if (arg != null) {
                    boolean isCallback = arg instanceof RpcService.Callback;
                }
            }
        }
    }
}
