/*
 * Bundles the pluggable pieces an OkHttp-based client is set up with: URL filter, message codec,
 * DNS, host list, map hook, id source and interceptors. A Builder creates one HttpConfig, fills it
 * with each component's DEFAULT, and sends every setter through the static setX(config, value)
 * helpers. build() hands back that same instance rather than a copy, so setter calls made on the
 * builder afterwards still change the returned config.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Dns;
import okhttp3.Interceptor;

public class HttpConfig {

    /**
     * These fields are public and mutable, so writing them directly skips the setters, and writing
     * them on DEFAULT changes the config for everyone holding it.
     */
    public UrlFilter urlFilter;
    public MessageCodec messageCodec;
    public Dns dns;
    public HostProvider hostProvider;
    public MapHandler mapHandler;
    public IdProvider idProvider;
    public Interceptor interceptor;
    public InterceptorProvider interceptorProvider;
    /**
     * Static and shared by every config, so the last setUserAgent call wins for
     * all instances, including DEFAULT.
     */
    public static String userAgent = "";

    public static class Builder {
        /**
         * The single config this builder fills and returns; it is created once in the initializer
         * below, not on each build() call.
         */
        public HttpConfig config;

        {
            // This instance initializer runs for every new Builder before its empty constructor
            // body, so each builder starts from a fresh config with every component except
            // interceptor set to a default.
            config = new HttpConfig();
            setUrlFilter(UrlFilter.DEFAULT);
            setMessageCodec(MessageCodec.DEFAULT);
            setInterceptorProvider(InterceptorProvider.DEFAULT);
            // OkHttp's system resolver, which looks up names through the platform InetAddress API.
            setDns(Dns.SYSTEM);
            setHostProvider(HostProvider.DEFAULT);
            setMapHandler(MapHandler.DEFAULT);
            setIdProvider(IdProvider.DEFAULT);
        }

        public Builder() {
        }

        /**
         * Returns the builder's own config object, so calling build() twice gives the same
         * instance.
         */
        public HttpConfig build() {
            return config;
        }

        public Builder setDns(Dns dns) {
            HttpConfig.setDns(config, dns);
            return this;
        }

        public Builder setUrlFilter(UrlFilter filter) {
            HttpConfig.setUrlFilter(config, filter);
            return this;
        }

        public Builder setMessageCodec(MessageCodec codec) {
            HttpConfig.setMessageCodec(config, codec);
            return this;
        }

        public Builder setIdProvider(IdProvider provider) {
            HttpConfig.setIdProvider(config, provider);
            return this;
        }

        public Builder setHostProvider(HostProvider provider) {
            HttpConfig.setHostProvider(config, provider);
            return this;
        }

        public Builder setMapHandler(MapHandler handler) {
            HttpConfig.setMapHandler(config, handler);
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            HttpConfig.setInterceptor(config, interceptor);
            return this;
        }

        public Builder setInterceptorProvider(InterceptorProvider provider) {
            HttpConfig.setInterceptorProvider(config, provider);
            return this;
        }

        public Builder setUserAgent(String ua) {
            // Assigns the static HttpConfig.userAgent, not a field of config.
            userAgent = ua;
            return this;
        }
    }

    /**
     * Built during class initialization.
     */
    public static final HttpConfig DEFAULT = new Builder().build();


    @NonNull
    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    @NonNull
    public MessageCodec getMessageCodec() {
        return messageCodec;
    }

    /**
     * Each static setter stores the value on the given config and returns that same value, so a
     * caller can assign it and use it in one expression.
     */
    public static UrlFilter setUrlFilter(HttpConfig config, UrlFilter urlFilter) {
        config.urlFilter = urlFilter;
        return urlFilter;
    }

    @NonNull
    public Dns getDns() {
        return dns;
    }

    public static Dns setDns(HttpConfig config, Dns dns) {
        config.dns = dns;
        return dns;
    }

    public static MessageCodec setMessageCodec(HttpConfig config, MessageCodec messageCodec) {
        config.messageCodec = messageCodec;
        return messageCodec;
    }

    @NonNull
    public IdProvider getIdProvider() {
        return idProvider;
    }

    public static IdProvider setIdProvider(HttpConfig config, IdProvider idProvider) {
        config.idProvider = idProvider;
        return idProvider;
    }

    @NonNull
    public HostProvider getHostProvider() {
        return hostProvider;
    }

    public static HostProvider setHostProvider(HttpConfig config, HostProvider hostProvider) {
        config.hostProvider = hostProvider;
        return hostProvider;
    }

    @NonNull
    public MapHandler getMapHandler() {
        return mapHandler;
    }

    public static MapHandler setMapHandler(HttpConfig config, MapHandler handler) {
        config.mapHandler = handler;
        return handler;
    }

    /**
     * interceptor is the only component the Builder leaves unset, so this returns null until
     * setInterceptor is called.
     */
    @Nullable
    public Interceptor getInterceptor() {
        return interceptor;
    }

    public static Interceptor setInterceptor(HttpConfig config, Interceptor interceptor) {
        config.interceptor = interceptor;
        return interceptor;
    }

    @NonNull
    public InterceptorProvider getInterceptorProvider() {
        return interceptorProvider;
    }

    public static InterceptorProvider setInterceptorProvider(HttpConfig config, InterceptorProvider interceptorProvider) {
        config.interceptorProvider = interceptorProvider;
        return interceptorProvider;
    }


}
