// Stand-in for the foundation RPC SDK (not served): builds each call from the service interface's annotations, sends it with OkHttp and answers the callback.
package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.StreamUtils;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.io.sevenvcclib_2;
import com.didichuxing.foundation.net.rpc.http.sevenrbfxobrui_2;
import com.didichuxing.foundation.net.rpc.http.sevenzuthmfa_2;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Timeout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class RpcServiceFactory {
    private static final sevenrbfxobrui_2 HTTP_CLIENT = new sevenrbfxobrui_2(new OkHttpClient());

    private final Context context;

    public RpcServiceFactory(Context context) {
        this.context = context;
    }

    /** The context the factory was made with. */
    public Context sevengrvhr() {
        return context;
    }

    /** The client for a scheme ("http" or "https"). */
    @SuppressWarnings("unchecked")
    public <T extends RpcClient<? extends RpcRequest, ? extends RpcResponse>> T sevenvcclib(String scheme) {
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return (T) HTTP_CLIENT;
        }
        throw new IllegalArgumentException("No RPC client for scheme " + scheme);
    }

    /** A service whose calls go to paths under {@code baseUrl}. */
    @SuppressWarnings("unchecked")
    public <T extends RpcService> T sevenlmrzxps(Class<T> service, String baseUrl) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new ServiceHandler(service, baseUrl, HTTP_CLIENT.getOkHttpClient()));
    }

    private static final class ServiceHandler implements InvocationHandler {
        private final Class<?> service;
        private final String baseUrl;
        private final OkHttpClient client;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        ServiceHandler(Class<?> service, String baseUrl, OkHttpClient client) {
            this.service = service;
            this.baseUrl = baseUrl;
            this.client = client;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + "@" + baseUrl;
                }
            }
            call(method, args == null ? new Object[0] : args);
            return null;
        }

        private void call(Method method, Object[] args) {
            Map<String, String> query = new LinkedHashMap<>();
            Map<String, Object> bodyFields = new LinkedHashMap<>();
            Object body = null;
            int bodyCount = 0;
            RpcService.Callback<Object> callback = null;
            Type resultType = Object.class;
            boolean onMain = false;
            Annotation[][] annotations = method.getParameterAnnotations();
            Type[] types = method.getGenericParameterTypes();
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                if (arg instanceof RpcService.Callback) {
                    callback = (RpcService.Callback<Object>) arg;
                    resultType = callbackType(types[i]);
                }
                for (Annotation a : annotations[i]) {
                    if (a instanceof QueryParameter) {
                        put(query, ((QueryParameter) a).value(), arg);
                    } else if (a instanceof BodyParameter) {
                        String name = ((BodyParameter) a).value();
                        bodyCount++;
                        if (!name.isEmpty()) {
                            bodyFields.put(name, arg);
                        } else if (arg instanceof Map) {
                            bodyFields.putAll((Map<String, Object>) arg);
                        } else {
                            body = arg;
                        }
                    } else if (a instanceof TargetThread) {
                        onMain = ((TargetThread) a).value() == ThreadType.MAIN;
                    }
                }
            }
            if (body == null || bodyCount > 1) {
                body = bodyCount > 0 ? bodyFields : null;
            }
            RpcService.Callback<Object> answer = callback;
            boolean main = onMain;
            try {
                Request request = buildRequest(method, query, body);
                Deserializer<?> deserializer = deserializer(method, resultType);
                clientFor(method).newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliver(answer, main, null, e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try (ResponseBody responseBody = response.body()) {
                            if (!response.isSuccessful()) {
                                throw new IOException("HTTP " + response.code() + " " + response.message());
                            }
                            InputStream in = responseBody.byteStream();
                            deliver(answer, main, deserializer.deserialize(in), null);
                        } catch (IOException e) {
                            deliver(answer, main, null, e);
                        } catch (RuntimeException e) {
                            deliver(answer, main, null, new IOException(e));
                        }
                    }
                });
            } catch (IOException e) {
                deliver(answer, main, null, e);
            }
        }

        private Request buildRequest(Method method, Map<String, String> query, Object body) throws IOException {
            HttpUrl base = HttpUrl.parse(baseUrl);
            if (base == null) {
                throw new IOException("Bad base URL " + baseUrl);
            }
            HttpUrl pointed = HttpUrl.parse(System.getProperty("host." + base.host(), ""));
            if (pointed != null) {
                base = base.newBuilder().scheme(pointed.scheme()).host(pointed.host()).port(pointed.port()).build();
            }
            HttpUrl.Builder url = base.newBuilder();
            String path = join(pathOf(service.getAnnotation(Path.class)), pathOf(method.getAnnotation(Path.class)));
            if (!path.isEmpty()) {
                String basePath = base.encodedPath();
                url.encodedPath(join(basePath.equals("/") ? "" : basePath, path));
            }
            for (Map.Entry<String, String> entry : query.entrySet()) {
                url.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request.Builder request = new Request.Builder().url(url.build());
            if (body != null) {
                sevenvcclib_2<Object> serializer = serializer(method);
                byte[] bytes = StreamUtils.readAll(serializer.serialize(body));
                request.post(RequestBody.create(MediaType.parse(serializer.getContentType()), bytes));
            }
            return request.build();
        }

        private OkHttpClient clientFor(Method method) {
            OkHttpClient.Builder builder = null;
            for (Interception interception : new Interception[]{service.getAnnotation(Interception.class), method.getAnnotation(Interception.class)}) {
                if (interception == null) {
                    continue;
                }
                for (Class<? extends Interceptor> type : interception.value()) {
                    if (builder == null) {
                        builder = client.newBuilder();
                    }
                    builder.addInterceptor(newInstance(type));
                }
            }
            Timeout timeout = method.getAnnotation(Timeout.class);
            if (timeout != null) {
                if (builder == null) {
                    builder = client.newBuilder();
                }
                builder.connectTimeout(timeout.connectTimeout(), TimeUnit.MILLISECONDS);
            }
            return builder == null ? client : builder.build();
        }

        @SuppressWarnings("unchecked")
        private sevenvcclib_2<Object> serializer(Method method) {
            Serialization serialization = method.getAnnotation(Serialization.class);
            if (serialization == null) {
                serialization = service.getAnnotation(Serialization.class);
            }
            return serialization == null ? (sevenvcclib_2) new sevenzuthmfa_2() : newInstance(serialization.value());
        }

        private Deserializer<?> deserializer(Method method, Type resultType) {
            Deserialization deserialization = method.getAnnotation(Deserialization.class);
            if (deserialization == null) {
                deserialization = service.getAnnotation(Deserialization.class);
            }
            if (deserialization == null) {
                return resultType == String.class ? new StringDeserializer() : new GsonDeserializer<>(resultType);
            }
            Class<? extends Deserializer> type = deserialization.value();
            try {
                Constructor<? extends Deserializer> typed = type.getConstructor(Type.class);
                return typed.newInstance(resultType);
            } catch (NoSuchMethodException e) {
                return newInstance(type);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        private void deliver(RpcService.Callback<Object> callback, boolean onMain, Object value, IOException error) {
            if (callback == null) {
                return;
            }
            Runnable answer = () -> {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onSuccess(value);
                }
            };
            if (onMain) {
                mainHandler.post(answer);
            } else {
                answer.run();
            }
        }

        private static Type callbackType(Type type) {
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            return Object.class;
        }

        @SuppressWarnings("unchecked")
        private static void put(Map<String, String> query, String name, Object value) {
            if (value == null) {
                return;
            }
            if (name.isEmpty() && value instanceof Map) {
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        query.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            } else if (!name.isEmpty()) {
                query.put(name, String.valueOf(value));
            }
        }

        private static String pathOf(Path path) {
            return path == null ? "" : path.value();
        }

        private static String join(String first, String second) {
            if (first.isEmpty()) {
                return second.startsWith("/") || second.isEmpty() ? second : "/" + second;
            }
            if (second.isEmpty()) {
                return first;
            }
            String head = first.endsWith("/") ? first.substring(0, first.length() - 1) : first;
            return head + (second.startsWith("/") ? second : "/" + second);
        }

        private static <T> T newInstance(Class<T> type) {
            try {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + type.getName(), e);
            }
        }
    }
}
