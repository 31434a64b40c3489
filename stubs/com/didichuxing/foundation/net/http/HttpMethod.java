// Stand-in for the foundation HTTP SDK (not served): request methods.
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET, POST
}
