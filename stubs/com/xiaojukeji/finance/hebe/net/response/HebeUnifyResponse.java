// Stand-in for the Hebe monthly-pay SDK (billing, not served): a reply with its data.
package com.xiaojukeji.finance.hebe.net.response;

public class HebeUnifyResponse<T> extends HebeBaseResponse {
    public T data;
}
