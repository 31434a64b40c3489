// Stand-in for the logging library's factory (not served), under the name AppLogger calls it by.
package com.didi.sdk.logging;

import logging.Logger;

public final class sevenvcclib_2 {
    private sevenvcclib_2() {
    }

    /** The logger of a name and log file, as LoggerFactory.getLogger(name, fileName). */
    public static Logger sevenlmrzxps(String name, String fileName) {
        return LoggerFactory.getLogger(name, fileName);
    }

    /** The logger of a name, as LoggerFactory.getLogger(name). */
    public static Logger sevenghhjmhuqj(String name) {
        return LoggerFactory.getLogger(name);
    }
}
