// Stand-in for the Hebe monthly-pay SDK (billing, not served): answer of one Hebe request.
package com.xiaojukeji.finance.hebe.net;

public interface HebeCallback<T> {
    /** A reply that carries a business error. */
    void onResponse(T response);

    void onSuccess(T response);

    void onError();
}
