// Stand-in for the Hebe monthly-pay SDK (billing, not served): error code and message of a reply.
package com.xiaojukeji.finance.hebe.net.response;

public class HebeBaseResponse {
    public int errorCode;
    public String errorMsg;
}
