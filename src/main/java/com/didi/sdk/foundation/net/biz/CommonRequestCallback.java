/*
 * NetRequestClient makes one instance per request and calls it with the raw OkHttp outcome:
 * onHttpResult for an answer, onFailure for a network error. The status is checked first, then the
 * body is parsed into the type found on the callback's class. Every outcome ends in deliver, which
 * detaches the lifecycle observer and then runs the callback. A null callback still detaches the
 * observer.
 */
package com.didi.sdk.foundation.net.biz;

import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetSpiDepsApi;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Turns the HTTP result of a request into the caller's callback: the body is parsed into the type
 * the callback declares (String and byte[] are given raw, else Gson; a callback that declares no
 * type gets a BaseNetResponse) and delivered on the thread the request asked for. A transport
 * failure, an HTTP error status or an unparseable body reaches onReceiveError with a
 * BaseNetResponse that says why.
 */
public final class CommonRequestCallback<T> {

    /** errno of a request that never got an HTTP answer. */
    public static final int ERRNO_NETWORK = -1;
    /** errno of an answer whose body does not parse into the callback's type. */
    public static final int ERRNO_PARSE = -2;

    /**
     * All instances share this Gson and this main-thread Handler; both are created when the class
     * loads.
     */
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final NetRequestCallback<T> callback;
    private final ThreadType threadType;
    private final String sessionId;
    /**
     * Null unless a lifecycle host was given; when it is set, results are always posted to the
     * main thread so that detach runs there.
     */
    private final NetRequestObserver observer;

    private CommonRequestCallback(NetRequestCallback<T> callback, ThreadType threadType, String sessionId,
                                  NetRequestObserver observer) {
        this.callback = callback;
        this.threadType = threadType;
        this.sessionId = sessionId;
        this.observer = observer;
    }

    public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, ThreadType threadType) {
        return new CommonRequestCallback<>(callback, threadType, null, null);
    }

    public static <T> CommonRequestCallback<T> wrap(NetRequestCallback<T> callback, ThreadType threadType,
                                                    String sessionId, NetRequestObserver observer) {
        return new CommonRequestCallback<>(callback, threadType, sessionId, observer);
    }

    public void onHttpResult(String id, int code, String message, byte[] body) {
        // Example: code 404 with message Not Found gives errno 404 and errmsg "HTTP 404 Not
        // Found"; a null or empty message gives just "HTTP 404". Any 3xx code counts as an error
        // too.
        if (code < 200 || code >= 300) {
            onError(id, code, "HTTP " + code + (message == null || message.isEmpty() ? "" : " " + message), null);
            return;
        }
        // Without a callback the body is not parsed, and delivery only detaches the observer.
        if (callback == null) {
            deliver(null);
            return;
        }
        final T response;
        try {
            // Only JsonParseException is caught; String and byte[] results never reach Gson.
            response = parse(body, responseType(callback.getClass()));
        } catch (JsonParseException e) {
            onError(id, ERRNO_PARSE, "Unparseable response: " + e.getMessage(), e);
            return;
        }
        deliver(() -> callback.onReceiveResponse(id, response));
    }

    public void onFailure(String id, IOException e) {
        onError(id, ERRNO_NETWORK, String.valueOf(e.getMessage()), e);
    }

    private void onError(String id, int errno, String errmsg, Throwable cause) {
        // Every error is logged with the request key, and the session id when it is set, before
        // the callback hears of it.
        NetSpiDepsApi.error("request " + id + (sessionId != null ? " (session " + sessionId + ")" : "")
                + " failed: " + errno + " " + errmsg, cause);
        BaseNetResponse error = new BaseNetResponse(errno, errmsg);
        // A null callback gives a null action, so only the observer is detached.
        deliver(callback == null ? null : () -> callback.onReceiveError(id, error));
    }

    private void deliver(Runnable action) {
        Runnable run = () -> {
            // The observer is removed before the callback runs, so a later destroy of the host
            // does not cancel a request that has finished.
            if (observer != null) {
                observer.detach();
            }
            if (action != null) {
                action.run();
            }
        };
        if (threadType == ThreadType.MAIN || observer != null) {
            MAIN.post(run);
        } else {
            // Otherwise the callback runs on the thread that reported the result: an OkHttp
            // worker, or the caller's own thread when doRequest rejects the url.
            run.run();
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(byte[] body, Type type) {
        if (type == byte[].class) {
            return (T) body;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type == String.class) {
            return (T) text;
        }
        return GSON.fromJson(text, type);
    }

    /** The type argument the callback's class gives NetRequestCallback, else BaseNetResponse. */
    static Type responseType(Class<?> type) {
        // Walks from the callback's class up to Object, checking each class's generic interfaces
        // and then its generic superclass. The first parameterized supertype whose raw type is a
        // NetRequestCallback, and whose first type argument is a class or a parameterized type,
        // wins. Example: implementing NetRequestCallback<List<User>> gives List<User>, which Gson
        // then parses. An argument that is a type variable is skipped, and the search goes on up
        // the chain.
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            Type[] interfaces = k.getGenericInterfaces();
            Type[] supers = new Type[interfaces.length + 1];
            System.arraycopy(interfaces, 0, supers, 0, interfaces.length);
            supers[interfaces.length] = k.getGenericSuperclass();
            for (Type t : supers) {
                if (t instanceof ParameterizedType) {
                    ParameterizedType pt = (ParameterizedType) t;
                    Type raw = pt.getRawType();
                    Type arg = pt.getActualTypeArguments()[0];
                    if (raw instanceof Class && NetRequestCallback.class.isAssignableFrom((Class<?>) raw)
                            && (arg instanceof Class || arg instanceof ParameterizedType)) {
                        return arg;
                    }
                }
            }
        }
        // Lambdas, raw implementations and callbacks whose type stays a variable end up here.
        return BaseNetResponse.class;
    }
}
