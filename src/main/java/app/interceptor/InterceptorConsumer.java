/*
 * Callback that receives a ListIterator over OkHttp interceptors; a ListIterator lets it insert
 * entries at its cursor position.
 */
package app.interceptor;

import java.util.ListIterator;

import okhttp3.Interceptor;

public interface InterceptorConsumer {
  void accept(ListIterator<Interceptor> addIterator);
}
