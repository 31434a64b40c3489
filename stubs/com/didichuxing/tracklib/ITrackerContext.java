// Stand-in for the security track SDK (not served): the app's key and secret for the gateway.
package com.didichuxing.tracklib;

public interface ITrackerContext {

    String getAppKey();

    String getAppSecret();
}
