/*
 * Wraps one OkHttp EventListener per call and fans each event out to it and to a MetricsListener
 * created alongside it. The standard callbacks call the delegate directly. requestFailed,
 * responseFailed and the notify methods instead go through invokeDelegate, which looks methods up
 * by name in a static map built from EventListener's declared methods, so a name that the
 * EventListener in use lacks is skipped silently. The notify methods are public entry points that
 * this class never calls itself. ForwardingFactory builds one instance per call and substitutes
 * NoOpListener when there is no factory or listener.
 */
package app.fenlavan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Forwards each OkHttp event to the wrapped listener first, then to the metrics listener.
 */
public class ForwardingEventListener extends EventListener {
    /**
     * Never null after construction: a missing listener is replaced by a NoOpListener, and
     * invokeDelegate uses that type as a marker to skip reflection.
     */
    public EventListener delegate;
    /**
     * Each forwarder creates its own MetricsListener in the constructor.
     */
    public MetricsListener metrics;
    /**
     * The map is keyed by method name only; if EventListener declared two methods with one name,
     * the entry kept would depend on the order getDeclaredMethods returns them.
     */
    public static Map<String, Method> methodsByName = new HashMap<>();

    static {
        // Built once when the class loads, from EventListener itself, so the map holds base-class
        // methods; method.invoke then dispatches virtually to the delegate's overrides.
        for (Method method : EventListener.class.getDeclaredMethods()) {
            methodsByName.put(method.getName(), method);
        }
    }

    public ForwardingEventListener(EventListener listener) {
        delegate = listener != null ? listener : new NoOpListener();
        metrics = new MetricsListener();
    }


    @Override
    public void callEnd(@NonNull Call call) {
        delegate.callEnd(call);
        metrics.callEnd(call);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        delegate.callFailed(call, ioe);
        metrics.callFailed(call, ioe);
    }

    @Override
    public void callStart(@NonNull Call call) {
        delegate.callStart(call);
        // Only callStart hands this forwarder itself to the metrics listener.
        metrics.callStart(call, this);
    }

    @Override
    public void connectEnd(@NonNull Call call,
            @NonNull InetSocketAddress inetSocketAddress,
            @NonNull Proxy proxy,
            @Nullable Protocol protocol
    ) {
        delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        metrics.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(@NonNull Call call,
            @NonNull InetSocketAddress inetSocketAddress,
            @NonNull Proxy proxy,
            @Nullable Protocol protocol,
            @NonNull IOException ioe) {

        delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        metrics.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectStart(@NonNull Call call,
            @NonNull InetSocketAddress inetSocketAddress,
            @NonNull Proxy proxy) {
        delegate.connectStart(call, inetSocketAddress, proxy);
        metrics.connectStart(call, inetSocketAddress, proxy);

    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        delegate.connectionAcquired(call, connection);
        metrics.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        // Only the delegate hears about a connection release; metrics gets no call here.
        delegate.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(@NonNull Call call,
            @NonNull String domainName,
            @NonNull List<InetAddress> inetAddressList) {
        delegate.dnsEnd(call, domainName, inetAddressList);
        metrics.dnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        delegate.dnsStart(call, domainName);
        metrics.dnsStart(call, domainName);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        delegate.requestBodyEnd(call, byteCount);
        metrics.requestBodyEnd(call, byteCount);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        delegate.requestBodyStart(call);
        metrics.requestBodyStart(call);
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        // Dispatched by reflection rather than called directly; if the map has no requestFailed
        // entry the delegate is not told, but metrics still is.
        invokeDelegate("requestFailed", call, ioe);
        metrics.requestFailed(call, ioe);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        delegate.requestHeadersEnd(call, request);
        metrics.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        delegate.requestHeadersStart(call);
        metrics.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        delegate.responseBodyEnd(call, byteCount);
        metrics.responseBodyEnd(call, byteCount);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        delegate.responseBodyStart(call);
        metrics.responseBodyStart(call);
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        // Same reflective path as requestFailed, so metrics is notified even when the delegate
        // lookup finds nothing.
        invokeDelegate("responseFailed", call, ioe);
        metrics.responseFailed(call, ioe);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        delegate.responseHeadersEnd(call, response);
        metrics.responseHeadersEnd(call, response);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        delegate.responseHeadersStart(call);
        metrics.responseHeadersStart(call);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        delegate.secureConnectEnd(call, handshake);
        metrics.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        delegate.secureConnectStart(call);
        metrics.secureConnectStart(call);
    }

    /**
     * 通过反射按方法名调用 delegate 上的 EventListener 方法，delegate 为空实现时直接返回。
     *
     * @param methodName 方法名字
     * @param args       方法参数
     */
    public void invokeDelegate(String methodName, Object... args) {
        if (delegate instanceof NoOpListener) {
            return;
        }
        // Reflection errors and exceptions thrown inside the delegate are printed and swallowed,
        // so a delegate that throws from its own method does not stop the metrics call that
        // follows.
        try {
            Method method = methodsByName.get(methodName);
            if (method != null) {
                // args must match the method's parameters in order; every caller in this class
                // passes call first, as the EventListener methods expect.
                method.invoke(delegate, args);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void notifyCacheMiss(@NonNull Call call) {
        // Goes to the delegate only; the same holds for the satisfaction failure, conditional hit
        // and cache hit notifications.
        invokeDelegate("cacheMiss", call);
    }

    public void notifyCanceled(@NonNull Call call) {
        invokeDelegate("canceled", call);
        // Metrics treats a cancellation as the end of the call, so it receives callEnd rather than
        // a separate cancel event.
        metrics.callEnd(call);
    }

    public void notifyProxySelectEnd(@NonNull Call call,
            @NonNull HttpUrl httpUrl,
            @NonNull List<Proxy> proxies) {

        invokeDelegate("proxySelectEnd", call, httpUrl, proxies);
        metrics.proxySelectEnd(call, httpUrl, proxies);
    }

    public void notifySatisfactionFailure(@NonNull Call call, @NonNull Response response) {
        invokeDelegate("satisfactionFailure", call, response);
    }

    public void notifyCacheConditionalHit(@NonNull Call call, @NonNull Response cachedResponse) {
        invokeDelegate("cacheConditionalHit", call, cachedResponse);
    }

    public void notifyProxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {

        invokeDelegate("proxySelectStart", call, url);
        metrics.proxySelectStart(call, url);
    }

    public void notifyCacheHit(@NonNull Call call, @NonNull Response response) {
        invokeDelegate("cacheHit", call, response);
    }

    public static class ForwardingFactory implements EventListener.Factory {
        public EventListener.Factory delegate;

        public ForwardingFactory(EventListener.Factory factory) {
            this.delegate = factory;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A null factory yields a null listener, which the constructor turns into a
            // NoOpListener.
            return new ForwardingEventListener(delegate == null ? null : delegate.create(call));
        }
    }

    /**
     * Overrides nothing, so each callback keeps EventListener's empty default; only its type
     * matters, as the check in invokeDelegate.
     */
    public static class NoOpListener extends EventListener {

    }

}
