// Stand-in for the RPC SDK's ThreadType (not served): the thread a request's callback runs on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
