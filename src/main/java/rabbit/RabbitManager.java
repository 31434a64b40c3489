/*
 * Rebuilds OkHttpClients so that the library's own interceptors surround their interceptor chains.
 * The work is reached through the INSTANCE singleton. init must run once first: it stores the
 * HttpConfig and builds defaultClient from a fresh client. Unless the host provider is strict, it
 * also installs a URL stream handler factory. wrapClient then rebuilds caller clients through
 * buildClient. Those clients reuse defaultClient's dispatcher and connection pool, so they share
 * threads and connections with it. init, wrapClient, getClient and getConfig are synchronized on
 * the instance.
 */
package rabbit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.huc.HucStreamHandlerFactory;
import com.didiglobal.rabbit.interceptor.DivideInterceptor;
import com.didiglobal.rabbit.interceptor.FirstInterceptor;
import com.didiglobal.rabbit.interceptor.HeaderInterceptor;
import com.didiglobal.rabbit.interceptor.LastNetInterceptorShort;
import com.didiglobal.rabbit.interceptor.WrapInterceptor;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.fenlavan.ForwardingEventListener;
import app.network.HttpConfig;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import rabbitutil.Preconditions;

/**
 * Rabbit入口类
 */
public class RabbitManager {
    public static final RabbitManager INSTANCE = new RabbitManager();
    @Nullable
    public OkHttpClient defaultClient;
    @Nullable
    public HttpConfig config;

    @NonNull
    public synchronized OkHttpClient wrapClient(@NonNull OkHttpClient client, boolean isMainClient) {
        Objects.requireNonNull(client);
        // Stops use before init, while config is still null.
        Preconditions.checkNotNull(config, "Rabbit还未初始化！");
        return buildClient(client, config, false);
    }

    /**
     * 初始化Rabbit
     *
     * @param config config
     * @return RabbitManager
     */
    public synchronized RabbitManager init(@NonNull HttpConfig config) {
        Objects.requireNonNull(config);
        // A second init throws. This matters because URL.setURLStreamHandlerFactory may be set
        // only once per JVM.
        if (this.config != null) {
            throw new RuntimeException("Rabbit 不能重复初始化！");
        } else {
            this.config = config;
        }
        // isDefaultClient true lets this client keep its own dispatcher and pool, which later
        // wrapped clients borrow. defaultClient is still null during this call, so buildClient
        // also raises the dispatcher limits to 256 requests in total and 32 per host.
        defaultClient = buildClient(new OkHttpClient(), config, true);
        if (!config.getHostProvider().isStrict()) {
            URL.setURLStreamHandlerFactory(new HucStreamHandlerFactory());
        }
        return this;
    }

    /**
     * 包装用户的OkHttpClient，增加用户定制化的拦截器
     *
     * @param client client
     * @return OkHttpClient
     */
    @NonNull
    public final OkHttpClient buildClient(@NonNull OkHttpClient client, @NonNull HttpConfig config, boolean isDefaultClient) {
        // 防止二次调用wrapClient
        for (Interceptor interceptor : client.interceptors()) {
            // A client that already holds FirstInterceptor or WrapInterceptor came out of this
            // method, so wrapping it again is refused.
            if (interceptor instanceof FirstInterceptor || interceptor instanceof WrapInterceptor) {
                throw new IllegalArgumentException("不能二次转换client！");
            }
        }

        // 获取业务方创建的拦截器
        List<Interceptor> createdInterceptors = config.getInterceptorProvider().getApplicationInterceptors();
        List<Interceptor> createdNetworkInterceptors = config.getInterceptorProvider().getNetworkInterceptors();
        if (createdInterceptors == null) {
            createdInterceptors = new ArrayList<>();
        }
        if (createdNetworkInterceptors == null) {
            createdNetworkInterceptors = new ArrayList<>();
        }
        // 自定义拦截器
        List<Interceptor> interceptors = new ArrayList<>();
        // 第一次拦截器
        interceptors.add(new FirstInterceptor());
        // Application order is FirstInterceptor, then config interceptors, then the client's own
        // interceptors, then DivideInterceptor, and last config.getInterceptor() when it is
        // present.
        interceptors.addAll(createdInterceptors);
        // 用户自定义的拦截器
        interceptors.addAll(client.interceptors());
        // 第一次分流拦截器
        interceptors.add(new DivideInterceptor(client, createdNetworkInterceptors));
        if (config.getInterceptor() != null) {
            interceptors.add(config.getInterceptor());
        }

        // 自定义网络拦截器
        List<Interceptor> networkInterceptors = new ArrayList<>(client.networkInterceptors());
        networkInterceptors.addAll(createdNetworkInterceptors);

        // HeaderInterceptor and LastNetInterceptorShort always run last, after the client's
        // network interceptors and then the config's network interceptors.
        networkInterceptors.add(new HeaderInterceptor());
        networkInterceptors.add(new LastNetInterceptorShort());

        ForwardingEventListener.ForwardingFactory eventListener = new ForwardingEventListener.ForwardingFactory(client.eventListenerFactory());
        // The config Dns replaces only Dns.SYSTEM, so a client with its own Dns keeps it.
        OkHttpClient newClient = client.newBuilder()
                .dns(client.dns() == Dns.SYSTEM ? config.getDns() : client.dns())
                .dispatcher(isDefaultClient ? client.dispatcher() : defaultClient.dispatcher())
                .connectionPool(isDefaultClient ? client.connectionPool() : defaultClient.connectionPool())
                .eventListenerFactory(eventListener)
                .build();

        // The builder still holds only the client's original lists, so the assembled lists are
        // written into the built client by reflection, wrapped and made unmodifiable.
        rabbitutil.ReflectUtils.setField("interceptors", newClient, Collections.unmodifiableList(WrapInterceptor.wrap(interceptors)));
        rabbitutil.ReflectUtils.setField("networkInterceptors", newClient, Collections.unmodifiableList(WrapInterceptor.wrap(networkInterceptors)));

        if (defaultClient == null) {
            newClient.dispatcher().setMaxRequests(256);
            newClient.dispatcher().setMaxRequestsPerHost(32);
        }

        return newClient;
    }

    /**
     * 包装用户的OkHttpClient，增加用户定制化的拦截器
     *
     * @param client client
     * @return OkHttpClient
     */
    @NonNull
    public synchronized OkHttpClient wrapClientDefault(@NonNull OkHttpClient client) {
        return wrapClient(client, false);
    }

    /**
     * @return defaultClient
     */
    @NonNull
    public synchronized OkHttpClient getClient() {
        Preconditions.checkNotNull(config, "Rabbit还未初始化！");
        return defaultClient;
    }

    /**
     * 获取配置信息
     *
     * @return config
     */
    @NonNull
    public synchronized HttpConfig getConfig() {
        // Before init this falls back to HttpConfig.DEFAULT instead of failing the way getClient
        // does.
        return config != null ? config : HttpConfig.DEFAULT;
    }
}
