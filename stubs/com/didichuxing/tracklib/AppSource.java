// Stand-in for the security track SDK (not served): the host apps the tracker runs in.
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_DRIVER, DIDI_HITCHHIKING, DIDI_DESIGNATED_DRIVER
}
