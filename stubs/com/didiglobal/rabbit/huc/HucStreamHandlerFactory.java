// Stand-in for the Rabbit SDK (not served): its HttpURLConnection bridge is not rebuilt; every protocol keeps the JVM's own handler.
package com.didiglobal.rabbit.huc;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class HucStreamHandlerFactory implements URLStreamHandlerFactory {
    @Override
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return null;
    }
}
