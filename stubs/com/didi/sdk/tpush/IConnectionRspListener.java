// Stand-in for the push SDK's connection callback (not served): told the return code of each connection attempt.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    /** 0 when the link is up; other codes tell why it is not. */
    void onConnectionRsp(int retCode);
}
