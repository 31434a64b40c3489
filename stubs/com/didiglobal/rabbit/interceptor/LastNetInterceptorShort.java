// Stand-in for the Rabbit SDK (not served): last network interceptor; notes the host and the peer address of the connection in the call's trace.
package com.didiglobal.rabbit.interceptor;

import java.io.IOException;
import java.net.InetSocketAddress;

import app.fenlavan.CallRecord;
import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.Response;

public class LastNetInterceptorShort implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        CallRecord record = CallRecord.fromChain(chain);
        Connection connection = chain.connection();
        if (record != null) {
            record.addHost(chain.request().url().host());
            if (connection != null) {
                InetSocketAddress address = connection.route().socketAddress();
                if (address.getAddress() != null) {
                    record.addIp(address.getAddress().getHostAddress());
                }
            }
        }
        return chain.proceed(chain.request());
    }
}
