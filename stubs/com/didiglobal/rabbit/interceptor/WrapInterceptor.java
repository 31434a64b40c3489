// Stand-in for the Rabbit SDK (not served): wraps each interceptor of a Rabbit client so its time is kept in the call's interceptor timing tree.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.fenlavan.CallRecord;
import app.fenlavan.TimingHelper;
import okhttp3.Interceptor;
import okhttp3.Response;

public class WrapInterceptor implements Interceptor {
    private final Interceptor interceptor;

    public WrapInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    public static List<Interceptor> wrap(List<Interceptor> interceptors) {
        List<Interceptor> wrapped = new ArrayList<>(interceptors.size());
        for (Interceptor interceptor : interceptors) {
            wrapped.add(interceptor instanceof WrapInterceptor ? interceptor : new WrapInterceptor(interceptor));
        }
        return wrapped;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        CallRecord record = CallRecord.fromChain(chain);
        TimingHelper.start(interceptor, record);
        try {
            return interceptor.intercept(chain);
        } finally {
            TimingHelper.finish(interceptor, record);
        }
    }
}
