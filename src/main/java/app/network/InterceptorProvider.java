/*
 * Supplies OkHttp interceptors as two separate lists, one for network-level and one for
 * application-level registration.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public interface InterceptorProvider {
    List<Interceptor> getNetworkInterceptors();
    List<Interceptor> getApplicationInterceptors();

    InterceptorProvider DEFAULT = new InterceptorProvider() {
        @Override
        public List<Interceptor> getNetworkInterceptors() {
            // Each call returns a new empty list, so a caller can add to it freely.
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> getApplicationInterceptors() {
            return new ArrayList<>();
        }
    };
}
