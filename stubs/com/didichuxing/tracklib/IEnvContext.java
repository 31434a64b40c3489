// Stand-in for the security track SDK (not served): the environment's gateway address and headers.
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {

    String getUrlKop();

    Map<String, String> getKopHeaders();
}
