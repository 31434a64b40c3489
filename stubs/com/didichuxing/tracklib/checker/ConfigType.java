// Stand-in for the security track SDK (not served): which remote config a checker reads.
package com.didichuxing.tracklib.checker;

public enum ConfigType {
    ACCELERATION, JOLT
}
