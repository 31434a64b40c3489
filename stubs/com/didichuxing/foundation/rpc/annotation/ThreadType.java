// Stand-in for the foundation RPC SDK (not served): MAIN = the main looper, WORKER = the network thread.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN, WORKER
}
