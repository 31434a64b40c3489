// Stand-in for the safety module's network layer (not served): the answer envelope of the safety API.
package com.didi.sdk.business.core.safety.net;

public class ApiResult<T> {
    public int errno;
    public String errmsg;
    public T data;
}
