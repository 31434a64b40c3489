/*
 * Builds a dynamic proxy that serialises calls to an IDIDINetworkLocateProxy. Every interface
 * method, and also equals, hashCode and toString, passes through the handler and runs inside one
 * lock per proxy.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.IDIDINetworkLocateProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** Wraps a locate proxy so that its calls run one at a time, whatever thread makes them. */
public final class LockingProxyFactory {
    private LockingProxyFactory() {
    }

    public static IDIDINetworkLocateProxy newLockingProxy(final IDIDINetworkLocateProxy target) {
        // A new lock is created for each call to newLockingProxy, so two proxies over the same
        // target do not exclude each other.
        final Object lock = new Object();
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                synchronized (lock) {
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflection wrapper so that callers see the target's own
                        // exception instead of InvocationTargetException.
                        throw e.getCause();
                    }
                }
            }
        };
        return (IDIDINetworkLocateProxy) Proxy.newProxyInstance(IDIDINetworkLocateProxy.class.getClassLoader(),
                new Class<?>[]{IDIDINetworkLocateProxy.class}, handler);
    }
}
