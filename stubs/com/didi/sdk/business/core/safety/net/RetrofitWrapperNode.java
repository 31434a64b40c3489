// Stand-in for the safety module's network layer (not served): Retrofit on the "api" backend host, answers parsed with Gson.
package com.didi.sdk.business.core.safety.net;

import com.didi.sdk.business.api.HostConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitWrapperNode {
    private static final RetrofitWrapperNode INSTANCE = new RetrofitWrapperNode();

    private final Gson gson = new Gson();

    private RetrofitWrapperNode() {
    }

    public static RetrofitWrapperNode getInstance() {
        return INSTANCE;
    }

    public <T> T createRabit(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(HostConfig.getInstance().getHost("api"))
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                                            Retrofit retrofit) {
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody body) throws IOException {
                                try {
                                    return gson.fromJson(body.charStream(), type);
                                } finally {
                                    body.close();
                                }
                            }
                        };
                    }
                })
                .build()
                .create(service);
    }
}
