// Stand-in for the package download SDK (not served): where the SDK writes its log lines.
package com.didichuxing.pkg.download.log;

public interface Logger {
    void log(String msg, Throwable throwable);
}
